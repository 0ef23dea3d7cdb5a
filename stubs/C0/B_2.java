// Stands in for compose-ui-text's Font under a renamed name; holds the real font.
package C0;

import androidx.compose.ui.text.font.Font;

public final class B_2 {
    public final Font font;

    public B_2(Font font) {
        this.font = font;
    }
}
