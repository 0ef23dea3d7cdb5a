// Stands in for R8's outlined StringBuilder helper: appends a value and a closing character.
package text;

public final class TextFormat {
    private TextFormat() {}

    public static String appendAndClose(StringBuilder builder, int value, char close) {
        return builder.append(value).append(close).toString();
    }
}
