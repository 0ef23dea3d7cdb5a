/*
 * Holds one mutable int with value semantics: two instances are equal exactly when their counts
 * match, and the hash follows count, so changing count alters the hash of an instance already used
 * as a key.
 */
package delta;

import text.TextFormat;

public final class DeltaCounter {

    public int count;

    @Override
    public final boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeltaCounter)) {
            return false;
        }
        final DeltaCounter other = (DeltaCounter) obj;
        return count == other.count;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(count);
    }

    @Override
    public final String toString() {
        return TextFormat.appendAndClose(new StringBuilder("DeltaCounter(count="), count, ')');
    }

}
