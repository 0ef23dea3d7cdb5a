// Stands in for kotlin.jvm.functions.Function1 under a renamed name.
package functions;

public interface Transform extends kotlin.jvm.functions.Function1<Object, Object> {
}
