// Stands in for compose-animation AnimationVector1D under a renamed name: one float value.
package animation;

public final class FloatVector {
    public final float value;

    public FloatVector(float value) {
        this.value = value;
    }
}
