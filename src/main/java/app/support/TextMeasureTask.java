/*
 * Runs one of two background jobs, chosen by which constructor built it. Mode 0 measures text off
 * the main thread: it resolves the style against a layout direction, runs TextIntrinsics inside a
 * fresh mutable snapshot and then applies that snapshot, all inside one trace section. Mode 1 runs
 * a work block, records SUCCESS or a FailedState on a live state holder and then completes or
 * fails a ResultCompleter, tracing only when TraceSupport reports it enabled. The fields are typed
 * Object and cast in run by mode, so each constructor must fill them in the layout its branch
 * expects.
 */
package app.support;

import android.os.Trace;

import androidx.lifecycle.K_2;

import androidx.compose.ui.text.font.FontFamily;
import app.dispatch2.ResultCompleter;

import collections.EmptyListValue;

import functions.ValueProvider;

import measure.TextIntrinsics;

import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.ui.unit.Density;

import paragraph.StyleResolver;
import paragraph.StyleSpec;

import snapshot.SnapshotRegistry;
import snapshot.StateSnapshot;
import snapshot.WritableSnapshot;

import tracing.TraceSupport;

import work.FailedState;
import work.SucceededState;
import work.WorkOperation;

public final class TextMeasureTask implements Runnable {
    /**
     * Mode 0 stores the StyleSpec here; mode 1 stores the WorkOperation, which run does not read.
     */
    public final Object target;
    public final String label;
    public final Object callback;
    public final Object scope;
    public final Object listener;
    /**
     * 0 for text measurement, 1 for running work; run sends every value except 0 to the work
     * branch.
     */
    public final int mode;

    /**
     * Mode 1: callback is the block to run, scope the live state and listener the completer.
     */
    public TextMeasureTask(WorkOperation target, String label, ValueProvider callback, K_2 scope, ResultCompleter listener) {
        this.mode = 1;
        this.target = target;
        this.label = label;
        this.callback = callback;
        this.scope = scope;
        this.listener = listener;
    }

    /**
     * The field order differs from the parameter order: callback holds the LayoutDirection, scope
     * the Density and listener the FontFamily.Resolver.
     */
    public TextMeasureTask(StyleSpec target, LayoutDirection callback, String label, Density scope, FontFamily.Resolver listener) {
        this.mode = 0;
        this.target = target;
        this.callback = callback;
        this.label = label;
        this.scope = scope;
        this.listener = listener;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                StyleSpec style = (StyleSpec) this.target;
                LayoutDirection direction = (LayoutDirection) this.callback;
                String text = this.label;
                Density density = (Density) this.scope;
                FontFamily.Resolver fontLoader = (FontFamily.Resolver) this.listener;
                // Ended in the outer finally, so the section closes even when snapshot creation or
                // measurement throws.
                Trace.beginSection("BackgroundTextMeasurement");
                try {
                    // Measures the text inside an isolated mutable snapshot, then applies it.
                    StateSnapshot current = SnapshotRegistry.current();
                    WritableSnapshot snapshot = null;
                    // Only a WritableSnapshot can create a mutable child; any other kind of
                    // current snapshot leads straight to the exception below.
                    WritableSnapshot mutableCurrent = current instanceof WritableSnapshot ? (WritableSnapshot) current : null;
                    // takeMutable returning null is handled the same way as a read-only current
                    // snapshot.
                    if (mutableCurrent == null || (snapshot = mutableCurrent.takeMutable(null, null)) == null) {
                        throw new IllegalStateException("Cannot create a mutable snapshot of an read-only snapshot");
                    }
                    try {
                        // enter returns the snapshot that was current before, and the finally puts
                        // it back, so the thread's current snapshot is the same afterwards even if
                        // measurement throws.
                        StateSnapshot previous = snapshot.enter();
                        try {
                            StyleSpec resolvedStyle = StyleResolver.resolveDefaults(style, direction);
                            // Neither the TextIntrinsics instance nor the result of measure is
                            // kept.
                            new TextIntrinsics(text, resolvedStyle, EmptyListValue.INSTANCE, EmptyListValue.INSTANCE, fontLoader, density).measure();
                        } finally {
                            StateSnapshot.restore(previous);
                        }
                    } catch (Throwable error) {
                        try {
                            throw error;
                        } finally {
                            snapshot.dispose();
                        }
                    }
                    // Apply is reached only after measurement succeeds; dispose runs only if check
                    // returns normally.
                    snapshot.apply().check();
                    snapshot.dispose();
                } finally {
                    Trace.endSection();
                }
                break;
            default:
                String traceLabel = this.label;
                ValueProvider block = (ValueProvider) this.callback;
                K_2 liveState = (K_2) this.scope;
                ResultCompleter completer = (ResultCompleter) this.listener;
                // Read once so that beginSection and endSection stay paired even if the setting
                // changes during the run.
                boolean tracing = TraceSupport.isEnabled();
                try {
                    if (tracing) {
                        // TraceSupport shortens the label before it is used as a section name.
                        Trace.beginSection(TraceSupport.truncatedLabel(traceLabel));
                    }
                    try {
                        // The value returned by the block is discarded; only whether it throws
                        // matters.
                        block.get();
                        SucceededState success = WorkOperation.SUCCESS;
                        // The live state is updated before the completer in both outcomes.
                        liveState.f(success);
                        completer.complete(success);
                        return;
                    } catch (Throwable failure) {
                        liveState.f(new FailedState(failure));
                        completer.fail(failure);
                        return;
                    }
                } finally {
                    if (tracing) {
                        Trace.endSection();
                    }
                }
        }
    }
}
