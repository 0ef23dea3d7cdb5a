// Stands in for material3's dark colour tokens (internal) under a renamed name, for the five slots
// ColorSchemes takes from them: a errorContainer, b inversePrimary, c onError, d onErrorContainer,
// e outlineVariant, read from darkColorScheme()'s defaults.
package i2;

import app.brand.BrandCompose;

public final class a_2 {
    private static final long[] TOKENS = BrandCompose.darkTokens();

    public static final long a = TOKENS[0];
    public static final long b = TOKENS[1];
    public static final long c = TOKENS[2];
    public static final long d = TOKENS[3];
    public static final long e = TOKENS[4];

    private a_2() {}
}
