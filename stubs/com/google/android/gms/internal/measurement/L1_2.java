// Stands in for an R8 grab-bag of static helpers under a renamed name: U = Result.throwOnFailure,
// q = Result.createFailure, H = listOf(one element), V = WorkManager's Data size check.
package com.google.android.gms.internal.measurement;

import java.util.List;

import androidx.work.Data;

import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;

public final class L1_2 {
    private L1_2() {}

    public static void U(Object result) {
        ResultKt.throwOnFailure(result);
    }

    public static Object q(Throwable exception) {
        return ResultKt.createFailure(exception);
    }

    public static <T> List<T> H(T element) {
        return CollectionsKt.listOf(element);
    }
    public static void V(Data data) {
        Data.toByteArrayInternal(data);
    }
}
