// Stands in for Compose CompositionLocal under a renamed name.
package runtime;

public class LocalKey {
}
