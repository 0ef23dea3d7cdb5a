/*
 * Only INSTANCE exists, so a reference comparison identifies this state.
 */
package rcu;

public final class Success implements UpdateState {
    public static final Success INSTANCE = new Success();

    private Success() {
    }

    @Override
    public String toString() {
        return "Success";
    }
}
