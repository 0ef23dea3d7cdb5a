/*
 * Restart callback that BrandButton registers with its scope. It keeps the theme, brand and
 * content, and when invoked with a Composer and an Integer it calls BrandButton again with them.
 */
package app.brand;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;

import a6.z_2;

import app.theme.Brand;
import app.theme.ThemeMode;

import o6.n_2;

import kotlin.jvm.functions.Function2;

// Re-runs the brand button when its scope is recomposed.
public final class BrandLogoContent implements n_2 {

    public final ThemeMode theme;
    public final Brand brandStyle;
    public final Function2 content;

    public BrandLogoContent(ThemeMode theme, Brand brandStyle, Function2 content, int changed) {
        this.theme = theme;
        this.brandStyle = brandStyle;
        this.content = content;
    }

    @Override
    public Object i(Object first, Object second) {
        // The Integer argument is only dereferenced, so null throws NullPointerException. The
        // flags passed on come from updateChangedFlags(385), not from that argument.
        Composer composer = (Composer) first;
        ((Integer) second).getClass();
        BrandButtons.BrandButton(this.theme, this.brandStyle, this.content,
                composer,
                RecomposeScopeImplKt.updateChangedFlags(385));

        return z_2.a;
    }
}
