// Stands in for compose InlineClassHelper under a renamed name: b throws the illegal state.
package m0;

public final class a_2 {
    private a_2() {}

    public static void b(String message) {
        throw new IllegalStateException(message);
    }
}
