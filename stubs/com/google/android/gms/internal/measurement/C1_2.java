// Stands in for an R8 grab-bag of static helpers under a renamed name: p = intercepted continuation,
// u = IntSize.toSize (packed ints to packed floats).
package com.google.android.gms.internal.measurement;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class C1_2 {
    private C1_2() {}

    public static <T> Continuation<T> p(Continuation<? super T> continuation) {
        return (Continuation<T>) IntrinsicsKt.intercepted(continuation);
    }

    public static long u(long size) {
        float width = (float) (int) (size >> 32);
        float height = (float) (int) size;
        return ((long) Float.floatToRawIntBits(width) << 32) | (Float.floatToRawIntBits(height) & 0xFFFFFFFFL);
    }
}
