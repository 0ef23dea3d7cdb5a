// Stands in for compose-ui-text's FontFamily under a renamed name; holds the real family built by
// FontFamily(fonts) from the fonts it is given.
package C0;

import androidx.compose.ui.text.font.Font;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontFamilyKt;

import java.util.List;

public final class o_2 {
    public final FontFamily family;

    public o_2(List<Font> fonts) {
        this.family = FontFamilyKt.FontFamily(fonts);
    }
}
