// Stands in for an R8 grab-bag of static helpers under a renamed name: p = intercepted continuation,
// g = compose-foundation's PointerInputChange.changedToDown.
package com.google.android.gms.internal.measurement;

import input.PointerState;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class C1_2 {
    private C1_2() {}

    public static <T> Continuation<T> p(Continuation<? super T> continuation) {
        return (Continuation<T>) IntrinsicsKt.intercepted(continuation);
    }

    public static boolean g(PointerState change) {
        return !change.isConsumed() && !change.wasDown && change.down;
    }
}
