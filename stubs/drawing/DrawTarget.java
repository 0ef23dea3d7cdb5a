// Stands in for a compose-ui draw/placement scope under a renamed name.
package drawing;

public interface DrawTarget {
}
