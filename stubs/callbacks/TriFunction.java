// Stands in for kotlin.jvm.functions.Function3 under a renamed name.
package callbacks;

public interface TriFunction extends kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
}
