// Stands in for compose-ui RectKt under a renamed name: b is Rect(offset, size).
package Z3;

public final class a_2 {
    private a_2() {}

    public static X.c_2 b(long offset, long size) {
        float x = Float.intBitsToFloat((int) (offset >> 32));
        float y = Float.intBitsToFloat((int) offset);
        float width = Float.intBitsToFloat((int) (size >> 32));
        float height = Float.intBitsToFloat((int) size);
        return new X.c_2(x, y, x + width, y + height);
    }
}
