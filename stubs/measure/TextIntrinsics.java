// Stands in for compose ui-text's ParagraphIntrinsics: measure() gives the text's unwrapped width
// through an android TextPaint.
package measure;

import android.text.TextPaint;

import app.callbacks.FontLoader;

import metrics.ScreenDensity;

import paragraph.StyleSpec;

import java.util.List;

public final class TextIntrinsics {
    public final String text;
    public final StyleSpec style;
    public final List spanStyles;
    public final List placeholders;
    public final FontLoader fontLoader;
    public final ScreenDensity density;

    public TextIntrinsics(String text, StyleSpec style, List spanStyles, List placeholders, FontLoader fontLoader, ScreenDensity density) {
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
