// Stands in for firebase-sessions SessionSubscriber.SessionDetails under a renamed name.
package D5;

public final class e_2 {
    public final String sessionId;

    public e_2(String sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public String toString() {
        return "SessionDetails(sessionId=" + sessionId + ")";
    }
}
