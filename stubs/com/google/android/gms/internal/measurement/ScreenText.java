// Stands in for compose-ui-tooling's ComposableInvoker under a renamed name: textItem(className,
// methodName, composer, args) calls the composable method of that class with the args, the composer
// and changed flags 0, as the preview activity does.
package com.google.android.gms.internal.measurement;

import androidx.compose.runtime.Composer;

import java.lang.reflect.Method;

public final class ScreenText {
    private ScreenText() {}

    public static void textItem(String className, String methodName, Composer composer, Object... args) {
        try {
            for (Method method : Class.forName(className).getDeclaredMethods()) {
                if (method.getName().equals(methodName) && method.getParameterCount() == args.length + 2) {
                    Object[] all = new Object[args.length + 2];
                    System.arraycopy(args, 0, all, 0, args.length);
                    all[args.length] = composer;
                    all[args.length + 1] = 0;
                    method.setAccessible(true);
                    method.invoke(null, all);
                    return;
                }
            }
            throw new NoSuchMethodException(className + "." + methodName);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot call " + className + "." + methodName, e);
        }
    }
}
