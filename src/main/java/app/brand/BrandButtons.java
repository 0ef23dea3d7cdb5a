/*
 * Composable that themes its content for a ThemeMode and a Brand. It picks a primary color, a
 * secondary color and a drawable id from the brand ordinal, and copies both base schemes from
 * ColorSchemes with those two colors. It then provides a BrandScheme through darkShape. The chosen
 * colors and the caller's content go to DispatchLambda kind 0, which applies the brand typography
 * and MaterialTheme. When the group is recomposed, BrandLogoContent calls BrandButton again with
 * the same theme, brand and content.
 */
package app.brand;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ScopeUpdateScope;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function2;

import app.support.ValueSupplier;
import app.theme.Brand;
import app.theme.ThemeMode;

import h2.u_2;

public abstract class BrandButtons {

    /**
     * Shared base whose fifteen style fields DispatchLambda kind 0 reads and restyles with the
     * brand font and the scheme color.
     */
    public static final u_2 typography = new u_2();

    /**
     * Carries the BrandScheme that BrandButton provides around its content; readers outside that
     * provider get the default made from new ValueSupplier(8).
     */
    public static final ProvidableCompositionLocal darkShape = CompositionLocalKt.staticCompositionLocalOf(new ValueSupplier(8));
    public static final ProvidableCompositionLocal lightShape = CompositionLocalKt.staticCompositionLocalOf(new ValueSupplier(8));

    public static void BrandButton(
            ThemeMode theme,
            Brand brand,
            Function2 content,
            Composer composer,
            int rhs
    ) {
        // Must pair with the endRestartGroup below, which runs on both the skipped path and the
        // composing path.
        composer.startRestartGroup(443063301);
        // Theme adds 4 or 2 and brand adds 32 or 16, depending on composer.changed for each ordinal; the
        // bits of rhs are merged in.
        int $dirty = (composer.changed(theme.ordinal()) ? 4 : 2)
                | rhs
                | (composer.changed(brand.ordinal()) ? 32 : 16);

        // Skipped only when nothing changed and the composer allows skipping.
        if (($dirty & 0x93) != 0x92 || !composer.getSkipping()) {
            // Runs when the mask check fails. Example: if theme and brand are unchanged, dirty
            // holds 2 | 16 = 0x92. With bit 0x80 from rhs, dirty & 0x93 equals 0x92, so a skipping
            // composer jumps to the group end. If rhs also sets bit 1, the masked value becomes
            // 0x93 and this branch runs.
            boolean isDark = theme == ThemeMode.DARK;
            h2.b_2 baseColors = ColorSchemes.darkColors;

            // Worked case: ordinal 1 gives colorR with colorK as secondary. Ordinals 4 and 5 give
            // colorP with colorK, and their drawable id also depends on isDark.
            long primary;
            // Brand ordinals 0 to 7 are handled; any other ordinal throws here and in the two
            // switches below.
            switch (brand.ordinal()) {
                case 0:
                    // fallthrough.
                case 3:
                    // fallthrough.
                case 7:
                    primary = ColorPalette.colorN;
                    break;
                case 1:
                    primary = ColorPalette.colorR;
                    break;
                case 2:
                    primary = ColorPalette.colorO;
                    break;
                case 4:
                    // fallthrough.
                case 5:
                    primary = ColorPalette.colorP;
                    break;
                case 6:
                    primary = ColorPalette.colorQ;
                    break;
                default: throw new NoWhenBranchMatchedException();
            }

            long secondary;
            switch (brand.ordinal()) {
                case 0:
                        // fallthrough.
                case 2:
                        // fallthrough.
                case 3:
                        // fallthrough.
                case 6:
                        // fallthrough.
                case 7:
                    secondary = ColorPalette.colorA;
                    break;
                case 1:
                        // fallthrough.
                case 4:
                        // fallthrough.
                case 5:
                    secondary = ColorPalette.colorK;
                    break;
                default: throw new NoWhenBranchMatchedException();
            }

            // Both base schemes go through the same call with the brand's primary, its secondary
            // and one fixed mask, so either result can be chosen below.
            h2.b_2 darkPrimary = h2.b_2.a(baseColors, primary, secondary, 536870908);
            h2.b_2 lightPrimary = h2.b_2.a(ColorSchemes.lightColors, primary, secondary, 536870908);
            h2.b_2 colors = isDark ? lightPrimary : darkPrimary;

            // Only ordinals 4, 5 and 6 vary the drawable with isDark; every other handled ordinal
            // maps to one fixed id.
            int drawableId;
            switch (brand.ordinal()) {
                case 0:
                    // fallthrough.
                case 3:
                    // fallthrough.
                case 7:
                    drawableId = 2131230998;
                    break;
                case 1:
                    drawableId = 2131230997;
                    break;
                case 2:
                    drawableId = 2131230905;
                    break;
                case 4:
                    // fallthrough.
                case 5:
                    drawableId = isDark ? 2131230907 : 2131230906;
                    break;
                case 6:
                    drawableId = isDark ? 2131230909 : 2131230908;
                    break;
                default: throw new NoWhenBranchMatchedException();
            }

            // The BrandScheme is provided through darkShape to everything composed inside. The
            // inner lambda is a restartable composable under its own fixed key, and it holds the
            // chosen colors and the caller's content.
            CompositionLocalKt.CompositionLocalProvider(darkShape.provides(new BrandScheme(brand, drawableId)),
                    (Function2) ComposableLambdaKt.composableLambda(composer, 1195004101, true,
                            new DispatchLambda(colors, 0, content)),
                    composer,
                    56);
        } else {
            // Leaves the previous output of this group in place without running any of the theme
            // setup.
            composer.skipToGroupEnd();
        }

        // endRestartGroup returns null when nothing in the group can be recomposed on its own;
        // otherwise the scope is given a way to rerun this exact call.
        ScopeUpdateScope update = composer.endRestartGroup();

        if (update != null) {
            update.updateScope(new BrandLogoContent(theme, brand, content, rhs));
        }
    }
}
