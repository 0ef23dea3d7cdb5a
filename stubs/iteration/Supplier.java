// Stands in for kotlin Function0 under a renamed name.
package iteration;

public interface Supplier {
    Object get();
}
