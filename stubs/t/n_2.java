// Stands in for the compose-foundation bring-into-view node under a renamed name.
package t;

public class n_2 extends R.n_2 {
}
