// Stands in for Crashlytics' session store helper under a renamed name: a records the new session id.
package a5;

import java.util.List;

public final class h_2 {
    private h_2() {}

    public static void a(Object files, Object appId, String sessionId) {
        if (files instanceof List) {
            ((List<Object>) files).add(sessionId);
        }
    }
}
