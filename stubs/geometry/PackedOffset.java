// Stands in for compose-ui-geometry's Offset value class: packed holds x and y as two floats.
package geometry;

public final class PackedOffset {
    public final long packed;

    public PackedOffset(long packed) {
        this.packed = packed;
    }
}
