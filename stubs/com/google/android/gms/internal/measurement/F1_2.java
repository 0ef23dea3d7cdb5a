// Stands in for an R8 grab-bag of static helpers under a renamed name: r = kotlin lazy (a
// synchronized lazy, kotlin's SynchronizedLazyImpl = a6.o_2), q = lazy(mode, initializer),
// p = Int.sp of compose-ui-unit.
package com.google.android.gms.internal.measurement;

import androidx.compose.ui.unit.TextUnitKt;

import a6.o_2;

import kotlin.jvm.functions.Function0;

public final class F1_2 {
    private F1_2() {}

    public static <T> o_2<T> r(Function0<? extends T> initializer) {
        return new o_2<>(initializer);
    }

    public static <T> kotlin.Lazy<T> q(kotlin.LazyThreadSafetyMode mode, Function0<? extends T> initializer) {
        return kotlin.LazyKt.lazy(mode, initializer);
    }

    public static long p(int value) {
        return TextUnitKt.getSp(value);
    }
}
