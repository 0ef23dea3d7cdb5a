package app.dispatch2;

import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import catalog.Item;
import check.Checks;
import collect.Collector;
import collection.IntMap;
import coroutine.Signal;
import dragdrop.DropNode;
import drawing.ContentScope;
import event.DropEvent;
import future.PendingFuture;
import graphics.ClipShape;
import graphics.LayerScope;
import graphics.LayerSettings;
import graphics.Pivot;
import graphics.Surface;
import input.Event;
import input.Mode;
import input.Receiver;
import layers.Layer;
import layout.Child;
import layout.Line;
import layout.Placement;
import node.Coordinator;
import node.LineOwner;
import node.LineTracker;
import node.NodeTraversal;
import node.TraversalAction;
import platform.Descriptions;
import platform.DrawLayer;
import platform.HostDisposer;
import platform.HostView;
import platform.Scheduler;
import render.RenderContext;
import scroll.Controller;
import scroll.Delta;
import semantics.Properties;
import semantics.PropertyReceiver;
import semantics.RoleValue;
import semantics.SemanticsItem;
import settings.ModeTable;
import state.EffectScope;
import state.MutableValue;
import transforms.TransformHandle;
import tree.TreeNode;

/**
 * One-argument function whose behavior is picked by kind. The payload is cast to the type the
 * chosen case expects, so kind and payload must be paired the way each case reads them. Any kind
 * not listed, including values above 17, falls to the default case, which reads payload as a
 * String.
 */
public final class DispatchFunction extends Lambda implements Function1 {
  public final int kind;
  public final Object payload;

  public DispatchFunction(int kind, Object payload) {
    super(1);
    this.kind = kind;
    this.payload = payload;
  }

  /**
   * Always builds a kind 1 function and keeps only target as payload; dispatcher and receiver are
   * not stored.
   */
  public DispatchFunction(DropEvent dispatcher, DropNode receiver, Ref.BooleanRef target) {
    super(1);
    this.kind = 1;
    this.payload = target;
  }

  @Override
  public final Object invoke(Object value) {
    switch (this.kind) {
      case 0: {
        Throwable it = (Throwable) value;
        ((PendingFuture) this.payload).cancel(false);
        return Unit.INSTANCE;
      }
      case 1: {
        // Clears the drop target of every attached node at the start of a session.
        DropNode node = (DropNode) value;
        // A detached node returns SkipSubtreeAndContinueTraversal, so its descendants are not
        // visited at all.
        if (node.attached) {
          // A target still set at this point is reported through Checks.failState before the field
          // is cleared.
          if (node.activeTarget != null) {
            Checks.failState("DragAndDropTarget self reference must be null at the start of a drag and drop session");
          }
          node.activeTarget = null;
          ((Ref.BooleanRef) this.payload).element = ((Ref.BooleanRef) this.payload).element;
          return TraversalAction.ContinueTraversal;
        }
        return TraversalAction.SkipSubtreeAndContinueTraversal;
      }
      case 2: {
        DropNode node = (DropNode) value;
        // A detached node skips its subtree. For an attached node, the active target and that
        // target's descendants are cleared first, using a fresh kind 2 closure.
        if (!node.self.attached) {
          return TraversalAction.SkipSubtreeAndContinueTraversal;
        }
        DropNode parent = node.activeTarget;
        if (parent != null) {
          DropEvent event = (DropEvent) this.payload;
          DispatchFunction closure = new DispatchFunction(2, event);
          Object result = closure.invoke(parent);
          // The target's descendants are walked only when the target itself returned
          // ContinueTraversal, which means it was attached.
          if (result == TraversalAction.ContinueTraversal) {
            NodeTraversal.traverseDescendants(parent, closure);
          }
        }
        // These fields are reset after the recursion, so the target is still reachable while its
        // subtree is walked.
        node.activeTarget = null;
        node.lastChild = null;
        return TraversalAction.ContinueTraversal;
      }
      case 3: {
        // Looks up the mode of the selected entry and applies it to the event.
        Event state = (Event) value;
        ModeTable table = (ModeTable) this.payload;
        int code = state.code;
        ArrayList entries = (ArrayList) table.entries;
        List modes = (List) table.modes;
        int selectedId = table.selectedId;
        // Index is the position of the first entry whose id equals selectedId, or -1 if none
        // matches. For example, ids [4, 7, 9] with selectedId 7 give index 1 and modes.get(1). So
        // modes must be at least as long as entries up to that position.
        int index = 0;
        Iterator iterator = entries.iterator();
        while (true) {
          if (!iterator.hasNext()) {
            index = -1;
            break;
          }
          if (((Item) iterator.next()).id == selectedId) {
            break;
          }
          index++;
        }
        Mode mode;
        // No matching entry behaves as Mode.NONE, which changes nothing.
        if (index != -1) {
          mode = (Mode) modes.get(index);
        } else {
          mode = Mode.NONE;
        }
        // CONSUME only marks the event as consumed. Every other mode except NONE goes to
        // Mode.handle.
        if (mode == Mode.CONSUME) {
          state.consumed = true;
        } else if (mode != Mode.NONE) {
          Mode.handle(mode);
        }
        return Unit.INSTANCE;
      }
      case 4: {
        // Copies the settings into the scope, marking each changed property in the change mask.
        LayerScope intent = (LayerScope) value;
        LayerSettings offset = (LayerSettings) this.payload;
        // Each bit in changes stands for one property: 1 scaleX, 2 scaleY, 4 alpha, 2048 camera
        // distance, 4096 pivot, 16384 clip, 32768 strategy and 524288 blend mode. A bit is set
        // only when the value differs. If only alpha and clip differ, changes gains 4 | 16384 =
        // 16388.
        if (intent.scaleX != offset.scaleX) {
          intent.changes |= 1;
          intent.scaleX = offset.scaleX;
        }
        if (intent.scaleY != offset.scaleY) {
          intent.changes |= 2;
          intent.scaleY = offset.scaleY;
        }
        if (intent.alpha != offset.alpha) {
          intent.changes |= 4;
          intent.alpha = offset.alpha;
        }
        // Translation X is always forced to 0, and strategy to 0 below, whatever the settings
        // hold. Shape and the two shadow colors go through setters instead of the mask here.
        intent.setTranslationX(0.0f);
        if (intent.cameraDistance != offset.cameraDistance) {
          intent.changes |= 2048;
          intent.cameraDistance = offset.cameraDistance;
        }
        long ts = offset.pivot;
        int pivotDefault = Pivot.DEFAULT;
        if (!(intent.pivot == ts)) {
          intent.changes |= 4096;
          intent.pivot = ts;
        }
        intent.setShape(offset.shape);
        if (intent.clip != offset.clip) {
          intent.changes |= 16384;
          intent.clip = offset.clip;
        }
        intent.setAmbientColor(offset.ambientColor);
        intent.setSpotColor(offset.spotColor);
        if (intent.strategy != 0) {
          intent.changes |= 32768;
          intent.strategy = 0;
        }
        if (intent.blendMode != offset.blendMode) {
          intent.changes |= 524288;
          intent.blendMode = offset.blendMode;
        }
        return Unit.INSTANCE;
      }
      case 5: {
        ContentScope scope = (ContentScope) value;
        Layer node = (Layer) this.payload;
        ClipShape info = node.clipShape;
        // Clipping applies only when clipping is on, the outline is ready and a shape exists.
        // Otherwise the node draws without a clip.
        if (node.clipping && node.outlineReady && info != null) {
          RenderContext dispatcher = scope.getContext();
          long nanos = dispatcher.getSize();
          // The canvas is saved before clipping and restored in finally, so the clip cannot reach
          // later drawing even if draw throws. The size captured beforehand is put back as well.
          dispatcher.getCanvas().save();
          try {
            ((RenderContext) ((TransformHandle) dispatcher.transform).context).getCanvas().clip(info);
            node.draw(scope);
          } finally {
            dispatcher.getCanvas().restore();
            dispatcher.setSize(nanos);
          }
        } else {
          node.draw(scope);
        }
        return Unit.INSTANCE;
      }
      case 6: {
        Delta intent = (Delta) value;
        Controller mainState = (Controller) this.payload;
        // The delta reaches the controller before the listener runs, so the listener sees the
        // updated state.
        mainState.apply(intent);
        Function1 onFling = mainState.listener;
        if (onFling != null) {
          onFling.invoke(intent);
        }
        return Unit.INSTANCE;
      }
      case 7: {
        Placement scope = (Placement) value;
        ArrayList items = (ArrayList) this.payload;
        int count = items.size();
        // Every child is placed at offset 0, 0, in list order.
        for (int i = 0; i < count; i++) {
          Placement.place(scope, (Child) items.get(i), 0, 0);
        }
        return Unit.INSTANCE;
      }
      case 8: {
        // Records the owner's lines, then the lines of every coordinator up to the tracker's owner.
        LineOwner scope = (LineOwner) value;
        LineTracker dispatcher = (LineTracker) this.payload;
        // An owner that is not placed contributes no lines.
        if (scope.isPlaced()) {
          // Dirty alignment is laid out again first, so the lines read below are current.
          if (scope.getAlignment().dirty) {
            scope.layout();
          }
          for (Map.Entry line : (Set<Map.Entry>) scope.getAlignment().lines.entrySet()) {
            LineTracker.addLine(dispatcher, (Line) line.getKey(), ((Number) line.getValue()).intValue(), scope.getCoordinator());
          }
          Coordinator parent = scope.getCoordinator().parent;
          Intrinsics.checkNotNull(parent);
          // Walks the parent chain up to, but not including, the tracker owner's coordinator.
          // checkNotNull throws if the chain ends before reaching it.
          while (!parent.equals(((LineOwner) dispatcher.owner).getCoordinator())) {
            for (Line parentKey : (Set<Line>) dispatcher.linesOf(parent).keySet()) {
              LineTracker.addLine(dispatcher, parentKey, dispatcher.positionOf(parent, parentKey), parent);
            }
            parent = parent.parent;
            Intrinsics.checkNotNull(parent);
          }
        }
        return Unit.INSTANCE;
      }
      case 9: {
        TreeNode ctx = (TreeNode) value;
        Collector state = (Collector) this.payload;
        state.add(ctx);
        // Returning true lets the visit go on to every node.
        return true;
      }
      case 10: {
        Receiver callback = (Receiver) value;
        Ref.ObjectRef key = (Ref.ObjectRef) this.payload;
        // Each call overwrites the reference, so after a full visit it holds the last receiver
        // seen.
        key.element = callback;
        return true;
      }
      case 11: {
        SemanticsItem node = (SemanticsItem) value;
        IntMap drawable = (IntMap) this.payload;
        return drawable.get(node.id);
      }
      case 12: {
        SemanticsItem node = (SemanticsItem) value;
        Resources resources = (Resources) this.payload;
        return Descriptions.describe(node, resources);
      }
      case 13: {
        Configuration config = (Configuration) value;
        MutableValue mainState = (MutableValue) this.payload;
        // The configuration is copied, so later changes to the passed object do not alter the
        // stored value.
        mainState.setValue(new Configuration(config));
        return Unit.INSTANCE;
      }
      case 14: {
        EffectScope intent = (EffectScope) value;
        HostView init = (HostView) this.payload;
        HostDisposer view = new HostDisposer(init);
        return view;
      }
      case 15: {
        // Sends only when the flag was not already set.
        Signal state = (Signal) this.payload;
        // Only the caller that flips the flag from false to true sends. While the flag stays true,
        // later calls send nothing.
        if (Scheduler.scheduled.compareAndSet(false, true)) {
          state.send(Unit.INSTANCE);
        }
        return Unit.INSTANCE;
      }
      case 16: {
        ContentScope scope = (ContentScope) value;
        DrawLayer node = (DrawLayer) this.payload;
        Surface ctx = scope.getContext().getCanvas();
        Function2 callback = node.drawBlock;
        // Without a draw block, nothing is drawn.
        if (callback != null) {
          callback.invoke(ctx, (Layer) scope.getContext().layer);
        }
        return Unit.INSTANCE;
      }
      case 17: {
        PropertyReceiver scope = (PropertyReceiver) value;
        RoleValue info = (RoleValue) this.payload;
        Properties.setRole(scope, info.value);
        return Unit.INSTANCE;
      }
      default: {
        PropertyReceiver scope = (PropertyReceiver) value;
        String owner = (String) this.payload;
        Properties.setText(scope, owner);
        return Unit.INSTANCE;
      }
    }
  }
}
