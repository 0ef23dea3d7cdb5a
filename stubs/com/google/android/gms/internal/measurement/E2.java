// Stands in for an R8 grab-bag of outlined helpers under a renamed name: string concatenation,
// hash steps and the exception of an unexpected value.
package com.google.android.gms.internal.measurement;

public final class E2 {
    private E2() {}

    public static String g(int value, String prefix) {
        return prefix + value;
    }

    public static int e(int hash, int factor, boolean value) {
        return (hash + Boolean.hashCode(value)) * factor;
    }

    public static int s(int value, int hash, int factor) {
        return (hash + value) * factor;
    }

    public static IllegalStateException f(Object value) {
        return new IllegalStateException(String.valueOf(value));
    }
}
