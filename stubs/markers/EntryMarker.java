// Stands in for a DI-generated entry-point marker interface; it has no members.
package markers;

public interface EntryMarker {
}
