// Stands in for material3's ColorSchemeKt under a renamed name: a is lightColorScheme with the 24
// colours it is given in declaration order; inversePrimary, onError, errorContainer,
// onErrorContainer and outlineVariant (the bits of the mask) keep their defaults.
package h2;

import app.brand.BrandCompose;

public final class d_2 {
    private d_2() {}

    public static b_2 a(long primary, long onPrimary, long primaryContainer, long onPrimaryContainer,
                        long secondary, long onSecondary, long secondaryContainer, long onSecondaryContainer,
                        long tertiary, long onTertiary, long tertiaryContainer, long onTertiaryContainer,
                        long background, long onBackground, long surface, long onSurface, long surfaceVariant,
                        long onSurfaceVariant, long surfaceTint, long inverseSurface, long inverseOnSurface,
                        long error, long outline, long scrim, int mask) {
        return new b_2(BrandCompose.lightScheme(new long[] {primary, onPrimary, primaryContainer,
                onPrimaryContainer, secondary, onSecondary, secondaryContainer, onSecondaryContainer, tertiary,
                onTertiary, tertiaryContainer, onTertiaryContainer, background, onBackground, surface, onSurface,
                surfaceVariant, onSurfaceVariant, surfaceTint, inverseSurface, inverseOnSurface, error, outline,
                scrim}));
    }
}
