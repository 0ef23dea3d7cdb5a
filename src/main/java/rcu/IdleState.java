/*
 * Two shared instances, Idle and Searching, of a field-less RcuState subtype.
 */
package rcu;

public final class IdleState extends RcuState {
    public static final IdleState Idle = new IdleState();
    public static final IdleState Searching = new IdleState();
}
