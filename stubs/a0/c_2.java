// Stands in for compose ui-graphics' DrawStyle under its renamed name.
package a0;

public abstract class c_2 {
}
