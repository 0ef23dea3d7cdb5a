// Stands in for compose ui-geometry's Size value class under its renamed name: a is the packed
// width/height (0x7FC000007FC00000 = Unspecified).
package X;

public final class e_2 {
    public static final long UNSPECIFIED = 0x7FC000007FC00000L;

    public final long a;

    public e_2(long packed) {
        this.a = packed;
    }
}
