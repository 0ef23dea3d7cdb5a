// Stands in for kotlin AbstractCollection under a renamed name.
package lang;

public interface BaseCollection {
}
