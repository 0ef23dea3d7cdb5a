// Stands in for compose-ui LayoutNode under a renamed name: E_2 its node chain, t() its parent.
package p0;

public class F_2 {
    public F3.h_2 E_2 = new F3.h_2();
    public F_2 parent;
    public d0_2 coordinator;

    public F_2 t() {
        return parent;
    }
}
