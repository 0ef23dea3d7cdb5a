// Stands in for compose ui-text's TextStyle as the text composables' style argument; no members are called.
package decoration;

public class Decoration {
}
