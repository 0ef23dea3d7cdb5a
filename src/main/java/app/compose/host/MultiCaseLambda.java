package app.compose.host;

import runtime.ComposerImpl;
import runtime.CompositionContext;
import runtime.CompositionImpl;
import runtime.DisposableEffectScope;
import runtime.FrameClock;
import runtime.RuntimeErrors;
import runtime.SnapshotMutableState;
import runtime.State;

import coroutines.Deferred;

import lambdas.ScanEvent;

import app.dispatch2.Completer;
import app.dispatch2.SafeFuture;

import geometry.PackedValues;

import graphics.BlockGraphicsLayerNode;
import graphics.GraphicsLayerNode;

import base.Unit;

import android.content.Context;
import android.graphics.Rect;
import android.view.Choreographer;
import android.view.View;
import android.view.ViewParent;

import channels.ScanController;
import channels.ScanTarget;

import events.Event;

import java.util.concurrent.CancellationException;

import listenable.CancellableFuture;

import work.StoppableWork;

import layout.Coordinates;
import layout.InsetsProvider;
import layout.InsetsRulerNode;
import layout.InsetsRulers;
import layout.InsetsValues;
import layout.Placeable;
import layout.PlacementScope;
import layout.RectRulers;
import layout.Ruler;

import workstop.WorkerStoppedException;

import functions.Function1;
import functions.Function2;

import collection.ObjectList;
import collection.ObjectMap;

import node.LayoutNodeCoordinator;
import node.RulerScope;

import jvm.Intrinsics;
import jvm.Lambda;

import platform.CallbacksDisposable;
import platform.ConfigurationCallbacks;
import platform.ContentLambda;
import platform.FrameTask;
import platform.ResourceCallbacks;
import platform.UiDispatcher;
import platform.ViewPredicate;
import platform.ViewSearch;
import platform.ViewTreeOwners;
import platform.WrappedComposition;

import units.IntOffsets;

/**
 * Holds eleven unrelated callbacks in one Function1; $tag picks the branch, and $receiver and
 * $capture are cast to whatever that branch expects. Any tag outside 0 to 10 runs the default
 * branch.
 */
public final class MultiCaseLambda extends Lambda implements Function1 {

    public final int $tag;
    public final Object $receiver;
    public final Object $capture;

    public MultiCaseLambda(Object receiver, int tag, Object capture) {
        super(1);
        this.$tag = tag;
        this.$receiver = receiver;
        this.$capture = capture;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.$tag) {

            case 0: {
                Throwable cause = (Throwable) arg;
                Completer analyzer = (Completer) this.$receiver;

                // A null cause means the deferred finished normally, so getCompleted has a value
                // to return.
                if (cause != null) {
                    if (cause instanceof CancellationException) {
                        // Marked as settled whether or not the future below accepts the cancel.
                        analyzer.attemptedSetting = true;
                        SafeFuture bounds = analyzer.future;
                        if (bounds != null) {
                            boolean interrupted = true;
                            // The references are cleared only when cancel succeeds; a future that
                            // already finished keeps them.
                            if (bounds.delegate.cancel(interrupted)) {
                                analyzer.tag = null;
                                analyzer.future = null;
                                analyzer.cancellationFuture = null;
                            }
                        }
                    } else {
                        analyzer.setException(cause);
                    }
                } else {
                    analyzer.set(((Deferred) this.$capture).getCompleted());
                }

                return Unit.INSTANCE;
            }

            case 1: {
                PlacementScope builder = (PlacementScope) arg;
                Placeable lambdaNode = (Placeable) this.$receiver;
                GraphicsLayerNode owner = (GraphicsLayerNode) this.$capture;

                PlacementScope.placeWithLayerDefault(builder, lambdaNode, 0, 0, (Function1) owner.layerBlock, 4);
                return Unit.INSTANCE;
            }

            case 2: {
                PlacementScope builder = (PlacementScope) arg;
                Placeable lambdaNode = (Placeable) this.$receiver;
                BlockGraphicsLayerNode entry = (BlockGraphicsLayerNode) this.$capture;

                PlacementScope.placeWithLayerDefault(builder, lambdaNode, 0, 0, entry.layerBlock, 4);
                return Unit.INSTANCE;
            }

            case 3: {
                RulerScope drawer = (RulerScope) arg;
                InsetsRulerNode lambdaNode = (InsetsRulerNode) this.$receiver;
                InsetsProvider placeable = (InsetsProvider) this.$capture;

                // Rulers are provided only while something observes them; otherwise providesRulers
                // is left as it was and nothing is written.
                if (lambdaNode.insets.rulerObservers.getSize() > 0) {
                    drawer.providesRulers = true;
                    LayoutNodeCoordinator cache = drawer.coordinator;
                    Coordinates measureResult = cache.getCoordinates();

                    // Position and size are filled from screen coordinates only while position
                    // still holds this packed value; later passes keep the first values.
                    if (PackedValues.equalsPacked(drawer.position, 9223372034707292159L)) {
                        drawer.position = IntOffsets.round(measureResult.localToScreen(0L));
                        drawer.size = measureResult.getSize();
                    }

                    cache.getLayoutNode().layoutDelegate.onRulersChanged();

                    long size = measureResult.getSize();
                    ObjectMap targetMap = placeable.insetsValues;
                    Ruler[] edges = androidx.compose.ui.layout.a_2.b;
                    // Size is packed as width in the high 32 bits and height in the low 32 bits
                    int width = (int) (size >> 32);
                    // Example: a packed size of 0x0000043800000780 gives width 1080 and height
                    // 1920.
                    int height = (int) (size & 0xFFFFFFFFL);

                    for (Ruler edge : edges) {
                        Ruler key = edge;
                        Object holder = targetMap.get(key);
                        // Every edge ruler must have an entry in insetsValues; a missing one
                        // throws here.
                        Intrinsics.checkNotNull(holder);

                        InsetsValues bounds = (InsetsValues) holder;
                        InsetsRulers spec = (InsetsRulers) key;

                        androidx.compose.ui.layout.a_2.a(drawer, spec.current, bounds.currentInsets, width, height);

                        // Current and maximum rulers are always provided; source and target only
                        // during an animation.
                        boolean isAnimated = ((Boolean) bounds.isAnimating.getValue()).booleanValue();
                        if (isAnimated) {
                            androidx.compose.ui.layout.a_2.a(drawer, bounds.sourceRuler, bounds.sourceInsets, width, height);
                            androidx.compose.ui.layout.a_2.a(drawer, bounds.targetRuler, bounds.targetInsets, width, height);
                        }

                        androidx.compose.ui.layout.a_2.a(drawer, spec.maximum, bounds.maximumInsets, width, height);
                    }

                    if (lambdaNode.insets.rectStates.isNotEmpty()) {
                        ObjectList rectSet = lambdaNode.insets.rectStates;
                        Object[] rects = rectSet.content;

                        // rectStates and rectRulers are read with the same index, so rectRulers
                        // needs at least as many entries.
                        for (int count = rectSet.size, i = 0; i < count; i++) {
                            State animState = (SnapshotMutableState) rects[i];
                            RectRulers rectSpec = (RectRulers) lambdaNode.insets.rectRulers.get(i);
                            Rect target = (Rect) animState.getValue();

                            drawer.provide(rectSpec.getLeft(), target.left);
                            drawer.provide(rectSpec.getTop(), target.top);
                            drawer.provide(rectSpec.getRight(), target.right);
                            drawer.provide(rectSpec.getBottom(), target.bottom);
                        }
                    }
                }

                return Unit.INSTANCE;
            }

            case 4: {
                Throwable error = (Throwable) arg;

                if (error instanceof WorkerStoppedException) {
                    StoppableWork semaphore = (StoppableWork) this.$receiver;
                    WorkerStoppedException handoff = (WorkerStoppedException) error;
                    int token = handoff.reason;
                    // The reason is stored only while stopReason still holds -256, so the first
                    // stop reason wins and later ones are dropped.
                    semaphore.stopReason.compareAndSet(-256, token);
                }

                CancellableFuture scheduler = (CancellableFuture) this.$capture;
                // Runs for every completion, including a null or non-stop error, and never
                // interrupts the running task.
                scheduler.cancel(false);

                return Unit.INSTANCE;
            }

            case 5: {
                DisposableEffectScope effectScope = (DisposableEffectScope) arg;
                Context context = (Context) this.$receiver;
                Context app = context.getApplicationContext();
                ConfigurationCallbacks callback = (ConfigurationCallbacks) this.$capture;

                // The callback is registered on the application context; the disposable gets the
                // original context and the same callback.
                app.registerComponentCallbacks(callback);
                return new CallbacksDisposable(context, callback, 0);
            }

            case 6: {
                DisposableEffectScope effectScope = (DisposableEffectScope) arg;
                Context context = (Context) this.$receiver;
                Context app = context.getApplicationContext();
                ResourceCallbacks callback = (ResourceCallbacks) this.$capture;

                // Same as the configuration case, but with mode 1 for resource callbacks.
                app.registerComponentCallbacks(callback);
                return new CallbacksDisposable(context, callback, 1);
            }

            case 7: {
                Throwable error = (Throwable) arg;
                UiDispatcher observer = (UiDispatcher) this.$receiver;
                FrameTask request = (FrameTask) this.$capture;

                // The task is removed under the dispatcher lock. The error is ignored, so removal
                // happens on every completion.
                synchronized (observer.lock) {
                    observer.pendingFrameTasks.remove(request);
                }

                return Unit.INSTANCE;
            }

            case 8: {
                Throwable error = (Throwable) arg;
                FrameClock dispatcher = (FrameClock) this.$receiver;
                FrameTask callback = (FrameTask) this.$capture;

                ((Choreographer) dispatcher.choreographer).removeFrameCallback(callback);
                return Unit.INSTANCE;
            }

            case 9: {
                View second = (View) arg;
                View first = (View) this.$receiver;
                // The search starts at second and climbs through its ancestors, stopping once it
                // reaches first.
                int targetId = second.getNextFocusForwardId();
                ViewPredicate predicate = new ViewPredicate(targetId, 1);

                View current = second;
                View previous = null;
                View match = null;

                // Search each ancestor's subtree, moving upwards until a match is found or the root view is reached
                while (true) {
                    match = ViewSearch.findMatching(current, predicate, previous);
                    if (match != null || current == first) {
                        break;
                    }
                    ViewParent parent = current.getParent();
                    // The top view of a window has a parent that is not a View, so the climb ends
                    // there.
                    if (parent == null || !(parent instanceof View)) {
                        break;
                    }
                    previous = current;
                    current = (View) parent;
                }

                View expected = (View) this.$capture;
                // This compares identity. When nothing matches and the expected view is null, the
                // result is true.
                return match == expected;
            }

            case 10: {
                ViewTreeOwners binding = (ViewTreeOwners) arg;
                Function2 slot = (Function2) this.$capture;
                WrappedComposition bridge = (WrappedComposition) this.$receiver;

                if (!bridge.disposed) {
                    androidx.lifecycle.C_2 lifecycle = binding.lifecycleOwner.getLifecycle();
                    // The content is stored before the lifecycle checks, so it is kept even when
                    // nothing is composed on this call.
                    bridge.lastContent = slot;

                    // On the first call the bridge is only added as a lifecycle observer. Content
                    // is composed directly only on later calls, once the lifecycle has reached at
                    // least CREATED.
                    if (bridge.addedToLifecycle == null) {
                        bridge.addedToLifecycle = lifecycle;
                        lifecycle.a(bridge);
                    } else if (lifecycle.d.compareTo(androidx.lifecycle.s_2.CREATED) >= 0) {
                        CompositionImpl composition = bridge.original;
                        ContentLambda wrapped = new ContentLambda(bridge, slot, 1);
                        ScanEvent content = new ScanEvent(1330788943, wrapped, true);

                        CompositionContext caster = composition.parent;

                        boolean shouldInitialize;
                        // State is tested and moved from 1 to 0 under the composition lock, so
                        // only one caller takes the reuse path for the same activation.
                        synchronized (composition.lock) {
                            shouldInitialize = composition.state == 1;
                            if (shouldInitialize) {
                                composition.state = 0;
                            }
                        }

                        // Read again after the locked step: any state other than 0 throws. A state
                        // with no listed message throws with an empty message.
                        int phase = composition.state;
                        if (phase != 0) {
                            String message = "";
                            if (phase == 1) {
                                message = "The composition should be activated before setting content.";
                            } else if (phase == 2) {
                                message = "A previous pausable composition for this composition was cancelled. This composition must be disposed.";
                            } else if (phase == 3) {
                                message = "The composition is disposed";
                            }
                            RuntimeErrors.illegalState(message);
                        }

                        if (shouldInitialize) {
                            ComposerImpl writer = composition.composer;
                            // Reuse is switched on only around this initial compose. Afterwards
                            // the composer must not be inserting and reusingGroup must still be
                            // 100, or it is an error.
                            writer.reusingGroup = 100;
                            writer.reusing = true;

                            caster.composeInitial(composition, content);

                            if (writer.inserting || writer.reusingGroup != 100) {
                                RuntimeErrors.runtimeError("Cannot disable reuse from root if it was caused by other groups");
                            }

                            writer.reusingGroup = -1;
                            writer.reusing = false;
                        } else {
                            caster.composeInitial(composition, content);
                        }
                    }
                }

                return Unit.INSTANCE;
            }

            default: {
                Event event = (Event) arg;
                Intrinsics.checkNotNullParameter(event, "it");

                Deferred scope = (Deferred) this.$receiver;
                // The receiver is cancelled before the event is forwarded. The trySend result is
                // ignored, so a refused event is lost.
                scope.cancel(null);

                ScanTarget target = (ScanTarget) this.$capture;
                ScanController controller = (ScanController) target;
                controller.trySend(event);

                return Unit.INSTANCE;
            }
        }
    }
}
