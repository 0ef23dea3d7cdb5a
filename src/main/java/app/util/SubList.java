/*
 * View over positions offset to offset + size of a J.c_2 source. Reads delegate to the source, so
 * the view reflects the source's current contents, and nested views keep pointing at the same
 * source.
 */
package app.util;

import b6.c_2;

import h8.d_2;

import java.util.List;

// A view of a range of another list.
public final class SubList extends c_2 {

    public final J.c_2 source;

    public final int offset;

    public final int size;

    public SubList(J.c_2 source, int fromIndex, int toIndex) {
        super(0);
        this.source = source;
        this.offset = fromIndex;
        d_2.e(fromIndex, toIndex, source.b());

        // Example: SubList(src, 2, 7) has offset 2 and size 5, and get(0) reads src.get(2).
        this.size = toIndex - fromIndex;
    }

    @Override // b6.c_2
    public int b() {
        return this.size;
    }

    @Override // b6.c_2, java.util.List
    public Object get(int index) {
        d_2.b(index, this.size);
        return this.source.get(index + offset);
    }

    @Override // java.util.List
    public List subList(int fromIndex, int toIndex) {
        d_2.e(fromIndex, toIndex, this.size);
        J.c_2 source = this.source;
        int base = this.offset;
        // Nested views add this offset and point at the original source, so SubList(src, 2,
        // 7).subList(1, 3) becomes SubList(src, 3, 5) rather than a view of a view.
        return new SubList(source, fromIndex + base, toIndex + base);
    }
}
