// Stands in for compose-ui SemanticsPropertyReceiver under a renamed name.
package semantics;

public interface SemanticsReceiver {
}
