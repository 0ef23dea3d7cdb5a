// Stands in for compose ui's MeasurePolicy under a renamed name.
package layout;

import java.util.List;

public interface MeasureStrategy {
    MeasureOutcome measure(MeasureContext scope, List list, long constraints);
}
