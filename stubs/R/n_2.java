// Stands in for compose-ui Modifier.Node under a renamed name: b the node itself, o attached, f parent,
// g child, d kind set, e aggregate child kind set.
package R;

public class n_2 {
    public n_2 b = this;
    public boolean o;
    public n_2 f;
    public n_2 g;
    public int d;
    public int e;
}
