// Stands in for compose ui's MeasureResult under a renamed name.
package layout;

public interface MeasureOutcome {
    int getWidth();

    int getHeight();
}
