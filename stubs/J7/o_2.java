// Stands in for kotlinx.coroutines Deferred.await with its continuation, under a renamed name.
package J7;

public interface o_2 {
    Object i0(Object continuation);
}
