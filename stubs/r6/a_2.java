// Stands in for material3's MaterialThemeKt under a renamed name: a is MaterialTheme(colorScheme,
// shapes, typography, content); a null shapes takes the theme's default (the $default bit 1).
package r6;

import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class a_2 {
    private a_2() {}

    public static void a(h2.b_2 colors, Object shapes, h2.u_2 typography, Function2 content, Composer composer, int changed) {
        MaterialThemeKt.MaterialTheme(colors.scheme, null, typography.typography(), content, composer, changed, 2);
    }
}
