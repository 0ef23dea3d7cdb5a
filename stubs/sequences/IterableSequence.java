// Stands in for kotlin Iterable under a renamed name.
package sequences;

public interface IterableSequence extends Iterable<Object> {
}
