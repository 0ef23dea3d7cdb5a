// Stands in for kotlin.coroutines.intrinsics.CoroutineSingletons under its renamed name.
package f6;

public enum a_2 {
    COROUTINE_SUSPENDED
}
