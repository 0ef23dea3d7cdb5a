/*
 * Singleton update state printed as "Stopped"; INSTANCE is its only value.
 */
package rcu;

public final class Stopped implements UpdateState {
    public static final Stopped INSTANCE = new Stopped();

    private Stopped() {
    }

    @Override
    public String toString() {
        return "Stopped";
    }
}
