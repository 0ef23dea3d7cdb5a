// Stands in for compose ui's MeasureScope under a renamed name: layout gives the measured size, the
// alignment lines and the placement block.
package layout;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public interface MeasureContext {
    MeasureOutcome layout(int width, int height, Map alignmentLines, Function1 placement);
}
