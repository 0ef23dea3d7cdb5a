// Stands in for androidx.collection.ArraySet's iterator under a renamed name.
package collection;

import androidx.collection.ArraySet;

import java.util.Iterator;

/**
 * Unlike ArraySet's iterator, which removes the element, remove() here throws
 * UnsupportedOperationException.
 */
public final class CompactSetIterator implements Iterator {
    private final Iterator delegate;

    public CompactSetIterator(ArraySet set) {
        this.delegate = set.iterator();
    }

    @Override
    public boolean hasNext() {
        return delegate.hasNext();
    }

    @Override
    public Object next() {
        return delegate.next();
    }
}
