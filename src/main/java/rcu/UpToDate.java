/*
 * Singleton update state whose toString returns its name; INSTANCE is its one value.
 */
package rcu;

public final class UpToDate implements UpdateState {
    public static final UpToDate INSTANCE = new UpToDate();

    private UpToDate() {
    }

    @Override
    public String toString() {
        return "UpToDate";
    }
}
