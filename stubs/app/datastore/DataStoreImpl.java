// Stands in for DataStore core DataStoreImpl's fields under a renamed name: the state channel and the
// lazy storage.
package app.datastore;

import kotlin.jvm.functions.Function0;

import lang.Uninitialized;

public final class DataStoreImpl {
    public final StateChannel channel = new StateChannel();
    public final LazyCell requestResultToJson;

    public DataStoreImpl(Function0<? extends Storage> storage) {
        this.requestResultToJson = new LazyCell(storage);
    }

    /** The latest state published */
    public static final class StateChannel {
        public volatile Object state;

        public void update(Object newState) {
            state = newState;
        }
    }

    /** A lazy value whose field holds Uninitialized.INSTANCE until it is first read */
    public static final class LazyCell {
        public volatile Object value = Uninitialized.INSTANCE;
        private final Function0<?> initializer;

        LazyCell(Function0<?> initializer) {
            this.initializer = initializer;
        }

        public synchronized Object getValue() {
            if (value == Uninitialized.INSTANCE) {
                value = initializer.invoke();
            }
            return value;
        }
    }
}
