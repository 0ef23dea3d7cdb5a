// Stands in for a kotlinx.coroutines select token under a renamed name.
package sync;

public interface Ticket {
}
