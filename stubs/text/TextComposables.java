// Stands in for compose-foundation's BasicText overloads (JVM names mangled there). With the stand-in
// composer there is no composition to emit into, so they check their arguments and emit nothing.
package text;

import decoration.Decoration;

import functions.UnaryCallable;

import loading.ProgressState;

import paragraph.StyleSpec;

import androidx.compose.runtime.Composer;

import java.util.Objects;

public final class TextComposables {
    private TextComposables() {}

    public static void styledText(String text, Decoration style, StyleSpec density, UnaryCallable resolver, int maxLines,
                                  boolean softWrap, int overflow, int minLines, ProgressState progress, Composer composer, int changed) {
        plainText(text, style, density, resolver, maxLines, softWrap, overflow, minLines, composer, changed);
    }

    public static void plainText(String text, Decoration style, StyleSpec density, UnaryCallable resolver, int maxLines,
                                 boolean softWrap, int overflow, int minLines, Composer composer, int changed) {
        Objects.requireNonNull(text, "text");
        if (minLines < 1 || maxLines < minLines) {
            throw new IllegalArgumentException("minLines " + minLines + " and maxLines " + maxLines + " must be > 0 and in order");
        }
    }
}
