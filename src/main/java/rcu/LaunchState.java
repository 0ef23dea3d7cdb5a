package rcu;

/** What RcuCheckContinuation keeps of the launch check across a suspension of doWork. */
public final class LaunchState {
}
