// Stands in for an unidentified holder of two list states (body 14): i(expected, value) sets one.
package ui;

public final class ListsHolder {
    public final Items primaryItems = new Items();
    public final Items secondaryItems = new Items();

    /** One list state */
    public static final class Items {
        public Object value;

        public synchronized boolean i(Object expected, Object newValue) {
            if (expected != null && expected != value) {
                return false;
            }
            value = newValue;
            return true;
        }
    }
}
