// Stands in for kotlin.coroutines CoroutineContext.Element under a renamed name.
package contexts;

public interface ContextElement {
}
