// Stands in for compose-ui-unit Density under a renamed name.
package units;

public interface Density {
}
