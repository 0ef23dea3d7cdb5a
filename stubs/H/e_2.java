// Stands in for compose-runtime MutableVector under a renamed name: b adds to the end.
package H;

import java.util.Arrays;

public class e_2 {
    public Object[] content;
    public int size;

    public e_2(Object[] content) {
        this.content = content;
    }

    public void b(Object element) {
        if (size == content.length) {
            content = Arrays.copyOf(content, Math.max(1, size * 2));
        }
        content[size++] = element;
    }

    public Object removeLast() {
        Object last = content[--size];
        content[size] = null;
        return last;
    }
}
