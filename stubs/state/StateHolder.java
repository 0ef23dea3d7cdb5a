// Stands in for an unidentified state holder whose static current value is read to initialise it.
package state;

public final class StateHolder {
    public static Object current;
}
