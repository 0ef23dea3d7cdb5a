// Stands in for material3's ColorScheme under a renamed name; holds the real scheme. The 29-colour
// constructor takes the slots in declaration order (primary ... scrim); a(scheme, primary,
// onPrimary, mask) is copy(primary, onPrimary); b() is the text colour (onSurface).
package h2;

import androidx.compose.material3.ColorScheme;

import app.brand.BrandCompose;

public final class b_2 {
    public final ColorScheme scheme;

    public b_2(ColorScheme scheme) {
        this.scheme = scheme;
    }

    public b_2(long primary, long onPrimary, long primaryContainer, long onPrimaryContainer, long inversePrimary,
               long secondary, long onSecondary, long secondaryContainer, long onSecondaryContainer,
               long tertiary, long onTertiary, long tertiaryContainer, long onTertiaryContainer,
               long background, long onBackground, long surface, long onSurface, long surfaceVariant,
               long onSurfaceVariant, long surfaceTint, long inverseSurface, long inverseOnSurface,
               long error, long onError, long errorContainer, long onErrorContainer, long outline,
               long outlineVariant, long scrim) {
        this(BrandCompose.darkScheme(new long[] {primary, onPrimary, primaryContainer, onPrimaryContainer,
                inversePrimary, secondary, onSecondary, secondaryContainer, onSecondaryContainer, tertiary,
                onTertiary, tertiaryContainer, onTertiaryContainer, background, onBackground, surface,
                onSurface, surfaceVariant, onSurfaceVariant, surfaceTint, inverseSurface, inverseOnSurface,
                error, onError, errorContainer, onErrorContainer, outline, outlineVariant, scrim}));
    }

    public static b_2 a(b_2 colors, long primary, long onPrimary, int mask) {
        return new b_2(BrandCompose.withPrimary(colors.scheme, primary, onPrimary));
    }

    public long b() {
        return BrandCompose.textColor(scheme);
    }
}
