// Stands in for kotlin.Lazy under a renamed name: the lazy values that F1_2.r makes.
package core;

import kotlin.Lazy;

public interface LazyValue<T> extends Lazy<T> {
}
