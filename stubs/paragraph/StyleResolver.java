// Stands in for compose ui-text's TextStyleKt.resolveDefaults: the stand-in style has no
// direction-dependent fields, so it resolves to itself.
package paragraph;

import androidx.compose.ui.unit.LayoutDirection;

public final class StyleResolver {
    private StyleResolver() {}

    public static StyleSpec resolveDefaults(StyleSpec style, LayoutDirection direction) {
        return style;
    }
}
