// Stands in for an R8 grab-bag of static helpers under a renamed name: U = Result.throwOnFailure,
// q = Result.createFailure, H = listOf(one element), V = WorkManager's Data size check; C, z, B =
// the remote's picture for a region (region.RemoteImages standard, pairingMode, reset).
package com.google.android.gms.internal.measurement;

import java.util.List;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.work.Data;

import region.RegionCode;
import region.RemoteImages;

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

    public static Drawable C(Context context, RegionCode region) {
        return RemoteImages.standard(context, region);
    }

    public static Drawable z(Context context, RegionCode region) {
        return RemoteImages.pairingMode(context, region);
    }

    public static Drawable B(Context context, RegionCode region) {
        return RemoteImages.reset(context, region);
    }
}
