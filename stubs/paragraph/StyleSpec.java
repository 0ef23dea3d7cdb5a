// Stands in for compose ui-text's TextStyle (resolved form) under a renamed name; no members are called.
package paragraph;

public class StyleSpec {
}
