package app.rcu.pairing;

import java.util.concurrent.atomic.AtomicReference;

/** Keeps the most recent pairing session. */
public final class SessionTracker {
    public final AtomicReference<SessionInfo> latest = new AtomicReference<>();
}
