// Stands in for the unidentified argument of no-op callbacks.
package targets;

public interface Target {
}
