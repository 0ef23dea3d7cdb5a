// Stands in for kotlinx.coroutines Flow.collect with its continuation, under a renamed name.
package M7;

public interface v_2 {
    Object b(Object collector, Object continuation);
}
