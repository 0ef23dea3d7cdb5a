// Stands in for compose-ui DelegatingNode under a renamed name: q is its first delegate.
package p0;

public class k_2 extends R.n_2 {
    public R.n_2 q;
}
