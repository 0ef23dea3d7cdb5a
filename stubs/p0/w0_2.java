// Stands in for the head node of a compose-ui NodeChain under a renamed name.
package p0;

public class w0_2 extends R.n_2 {
}
