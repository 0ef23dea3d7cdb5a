// Stands in for an unidentified per-key record of a compose-runtime snapshot observer.
package collection;

public final class Collector {
}
