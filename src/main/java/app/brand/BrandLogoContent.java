package app.brand;

import F.q_2;
import F.y_2;

import a6.z_2;

import app.theme.Brand;
import app.theme.ThemeMode;

import o6.n_2;

// Re-runs the brand button when its scope is recomposed.
public final class BrandLogoContent implements n_2 {

    public final ThemeMode theme;
    public final Brand brandStyle;
    public final N.c_2 content;

    public BrandLogoContent(ThemeMode theme, Brand brandStyle, N.c_2 content, int changed) {
        this.theme = theme;
        this.brandStyle = brandStyle;
        this.content = content;
    }

    @Override
    public Object i(Object first, Object second) {
        q_2 composer = (q_2) first;
        ((Integer) second).getClass();
        BrandButtons.BrandButton(this.theme, this.brandStyle, this.content,
                composer,
                y_2.q(385));

        return z_2.a;
    }
}
