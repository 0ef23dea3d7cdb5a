// Stands in for a kotlinx.coroutines context element subtype under a renamed name.
package elementtypes;

import contexts.ContextElement;

public interface MatchedElement extends ContextElement {
}
