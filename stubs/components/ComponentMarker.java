// Stands in for a DI-generated component marker interface; it has no members.
package components;

public interface ComponentMarker {
}
