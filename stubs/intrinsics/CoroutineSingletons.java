// Stands in for kotlin.coroutines.intrinsics.CoroutineSingletons under a renamed name.
package intrinsics;

public enum CoroutineSingletons {
    COROUTINE_SUSPENDED,
    UNDECIDED,
    RESUMED
}
