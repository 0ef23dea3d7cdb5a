// Stands in for compose-ui NodeChain under a renamed name: f its head, g its tail.
package F3;

public class h_2 {
    public Object f;
    public Object g;
}
