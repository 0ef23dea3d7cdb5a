// Stands in for an R8 grab-bag of static helpers under a renamed name: r = kotlin lazy,
// p = Int.sp of compose-ui-unit.
package com.google.android.gms.internal.measurement;

import androidx.compose.ui.unit.TextUnitKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class F1_2 {
    private F1_2() {}

    public static <T> Lazy<T> r(Function0<? extends T> initializer) {
        return LazyKt.lazy(initializer);
    }

    public static long p(int value) {
        return TextUnitKt.getSp(value);
    }
}
