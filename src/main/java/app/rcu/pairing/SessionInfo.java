package app.rcu.pairing;

/** One pairing session as SessionTracker keeps it. */
public final class SessionInfo {
}
