// Stands in for a kotlinx.coroutines emitter (FlowCollector.emit) under a renamed name.
package runtime;

public interface Emitter {
    void emit(Object value);
}
