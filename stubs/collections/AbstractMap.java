// Stands in for kotlin AbstractMap under a renamed name.
package collections;

public interface AbstractMap {
}
