package animation;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

/** A float that a composable reads; collected values land in state. */
public final class FloatStateHolder {
    public final MutableState<Float> state = SnapshotStateKt.mutableStateOf(0f, SnapshotStateKt.structuralEqualityPolicy());
}
