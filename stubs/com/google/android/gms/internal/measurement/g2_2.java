// Stands in for an R8 grab-bag of static helpers under a renamed name: h = ContextCompat.getColorStateList,
// y = the preview activity's call of a composable by class and method name (ScreenText.textItem),
// K = DataStore's exception for a file that can't be written, naming its parent directory.
package com.google.android.gms.internal.measurement;

import android.content.Context;
import android.content.res.ColorStateList;

import java.io.FileNotFoundException;

import androidx.compose.runtime.Composer;
import androidx.core.content.ContextCompat;

public final class g2_2 {
    private g2_2() {}

    public static ColorStateList h(Context context, int colorRes) {
        return ContextCompat.getColorStateList(context, colorRes);
    }

    public static void y(String className, String methodName, Composer composer) {
        ScreenText.textItem(className, methodName, composer);
    }

    public static Exception K(String parent, Exception cause) {
        FileNotFoundException exception = new FileNotFoundException(
                "The file's parent directory " + parent + " does not exist or can't be written: " + cause.getMessage());
        exception.initCause(cause);
        return exception;
    }
}
