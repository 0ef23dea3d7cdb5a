// Stands in for kotlin.jvm.functions.Function0 under a renamed name (get = invoke).
package functions;

public interface ValueProvider {
    Object get();
}
