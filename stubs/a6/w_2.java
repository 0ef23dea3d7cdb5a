// Stands in for kotlin's UNINITIALIZED_VALUE under its renamed name: a is the marker.
package a6;

public final class w_2 {
    public static final w_2 a = new w_2();

    private w_2() {}
}
