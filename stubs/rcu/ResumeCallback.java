// Stands in for the BLE library callback that resumes a waiting continuation with its result.
package rcu;

public final class ResumeCallback {
    public final J7.i continuation;

    public ResumeCallback(J7.i continuation) {
        this.continuation = continuation;
    }

    public void onResult(Object value) {
        continuation.resumeWith(value);
    }
}
