package rcu;

/**
 * The state of a remote as the service reports it: IdleState (Idle, Searching) or a RcuPaired
 * snapshot.
 */
public abstract class RcuState {
}
