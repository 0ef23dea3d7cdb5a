// Stands in for an R8 grab-bag of static helpers under a renamed name: r = kotlin lazy,
// p = Int.sp of compose-ui-unit.
package com.google.android.gms.internal.measurement;

import androidx.compose.ui.unit.TextUnitKt;

import core.LazyValue;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class F1_2 {
    private F1_2() {}

    public static <T> LazyValue<T> r(Function0<? extends T> initializer) {
        Lazy<T> lazy = LazyKt.lazy(initializer);
        return new LazyValue<T>() {
            @Override
            public T getValue() {
                return lazy.getValue();
            }

            @Override
            public boolean isInitialized() {
                return lazy.isInitialized();
            }
        };
    }

    public static long p(int value) {
        return TextUnitKt.getSp(value);
    }
}
