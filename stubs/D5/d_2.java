// Stands in for firebase-sessions SessionSubscriber.Name under a renamed name.
package D5;

public enum d_2 {
    CRASHLYTICS,
    PERFORMANCE,
    MATCHING
}
