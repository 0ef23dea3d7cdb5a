// Stands in for Firebase concurrent's completer lambda of DelegatingScheduledFuture: kind and the future it reports to.
package callbacks;

public final class CallbackHolder {
    public final int kind;
    public final Object target;

    public CallbackHolder(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
