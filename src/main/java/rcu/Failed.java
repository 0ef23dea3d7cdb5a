/*
 * Singleton update state that prints as "Failed".
 */
package rcu;

public final class Failed implements UpdateState {
    public static final Failed INSTANCE = new Failed();

    private Failed() {
    }

    @Override
    public String toString() {
        return "Failed";
    }
}
