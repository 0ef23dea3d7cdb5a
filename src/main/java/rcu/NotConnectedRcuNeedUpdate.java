/*
 * Singleton update state; the private constructor keeps INSTANCE the only value, so identity
 * checks hold.
 */
package rcu;

public final class NotConnectedRcuNeedUpdate implements UpdateState {
    public static final NotConnectedRcuNeedUpdate INSTANCE = new NotConnectedRcuNeedUpdate();

    private NotConnectedRcuNeedUpdate() {
    }

    @Override
    public String toString() {
        return "NotConnectedRcuNeedUpdate";
    }
}
