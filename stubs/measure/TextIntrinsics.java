// Stands in for compose ui-text's ParagraphIntrinsics: measure() gives the text's unwrapped width
// through an android TextPaint.
package measure;

import android.text.TextPaint;

import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.unit.Density;

import paragraph.StyleSpec;

import java.util.List;

/**
 * Measures with a default TextPaint, ignoring style, fonts and density, unlike compose, which
 * applies them.
 */
public final class TextIntrinsics {
    public final String text;
    public final StyleSpec style;
    public final List spanStyles;
    public final List placeholders;
    public final FontFamily.Resolver fontLoader;
    public final Density density;

    public TextIntrinsics(String text, StyleSpec style, List spanStyles, List placeholders, FontFamily.Resolver fontLoader, Density density) {
        this.text = text;
        this.style = style;
        this.spanStyles = spanStyles;
        this.placeholders = placeholders;
        this.fontLoader = fontLoader;
        this.density = density;
    }

    public float measure() {
        return new TextPaint().measureText(text);
    }
}
