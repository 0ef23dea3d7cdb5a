// Stands in for compose-ui-text's FontWeight under a renamed name; holds the real weight: v Normal,
// x Medium, w Bold.
package C0;

import androidx.compose.ui.text.font.FontWeight;

public final class v_2 {
    public static final v_2 v = new v_2(FontWeight.Companion.getNormal());
    public static final v_2 x = new v_2(FontWeight.Companion.getMedium());
    public static final v_2 w = new v_2(FontWeight.Companion.getBold());

    public final FontWeight weight;

    public v_2(FontWeight weight) {
        this.weight = weight;
    }
}
