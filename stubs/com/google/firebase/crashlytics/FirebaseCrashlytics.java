// Stands in for Firebase Crashlytics (not served): the crash reporter the start gives the box serial
// number as user id. It records the id; nothing is sent.
package com.google.firebase.crashlytics;

public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private volatile String userId;

    private FirebaseCrashlytics() {}

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setUserId(String identifier) {
        userId = identifier;
    }

    /** The id last set, null before any */
    public String getUserId() {
        return userId;
    }
}
