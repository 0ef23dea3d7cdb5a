/*
 * Measures a layout at the size given by the incoming constraints, ignoring the child list. It
 * reports an empty alignment-line map and a single shared dispatcher as the placement block.
 */
package app.support;

import collections.EmptyMapValue;

import java.util.List;

import layout.MeasureContext;
import layout.MeasureOutcome;
import layout.MeasureStrategy;

import metrics.ConstraintBits;

import app.callbacks.CallbackDispatcher;

public final class FixedSizeMeasurePolicy implements MeasureStrategy {
    /**
     * Stateless, so one shared instance serves every caller.
     */
    public static final FixedSizeMeasurePolicy INSTANCE = new FixedSizeMeasurePolicy();
    /**
     * Created once and passed to every layout call.
     */
    public static final CallbackDispatcher lambdaPolicy = new CallbackDispatcher(29);

    @Override
    public final MeasureOutcome measure(MeasureContext scope, List list, long constraints) {
        // Width and height are both unpacked from the one packed long by ConstraintBits.
        int width = ConstraintBits.widthOf(constraints);
        int height = ConstraintBits.heightOf(constraints);
        CallbackDispatcher callbackDispatcher = lambdaPolicy;
        EmptyMapValue emptyMap = EmptyMapValue.INSTANCE;
        return scope.layout(width, height, emptyMap, callbackDispatcher);
    }
}
