// Stands in for an unidentified frame argument.
package graphics;

public interface Frame {
}
