// Stands in for kotlin's SynchronizedLazyImpl under its renamed name: s holds the value, w_2.a until
// the initializer has run. It is the core.LazyValue that F1_2.r makes.
package a6;

import core.LazyValue;

import kotlin.jvm.functions.Function0;

public final class o_2<T> implements LazyValue<T> {
    private Function0<? extends T> initializer;
    public volatile Object s = w_2.a;

    public o_2(Function0<? extends T> initializer) {
        this.initializer = initializer;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T getValue() {
        Object value = s;
        if (value != w_2.a) {
            return (T) value;
        }
        synchronized (this) {
            if (s == w_2.a) {
                s = initializer.invoke();
                initializer = null;
            }
            return (T) s;
        }
    }

    @Override
    public boolean isInitialized() {
        return s != w_2.a;
    }
}
