// Stands in for compose-ui-unit Dp under a renamed name: one float value.
package units;

public final class Dimension {
    public final float value;

    public Dimension(float value) {
        this.value = value;
    }
}
