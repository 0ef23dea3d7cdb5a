// Stands in for kotlin.coroutines.intrinsics.CoroutineSingletons under a renamed name.
package coroutines;

public enum SuspendState {
    COROUTINE_SUSPENDED
}
