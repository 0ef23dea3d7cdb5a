// Stands in for a Function0-shaped supplier under a renamed name (fragment-ktx's viewModels owner and
// store producers): get() = invoke().
package functions;

public interface Provider {
    Object get();
}
