// Stands in for compose-ui NodeCoordinator under a renamed name: d its size, z0() its tail node, J0 the
// position of a local offset.
package p0;

public class d0_2 {
    public long d;
    public long position;
    public R.n_2 tail = new R.n_2();

    public R.n_2 z0() {
        return tail;
    }

    public long J0(long offset) {
        return position + offset;
    }
}
