// Stands in for kotlinx.coroutines.flow.SharingStarted's strategies under a renamed name: DEFAULT and
// withPolicy(n) both give SharingStarted.Eagerly (the binder reads the values with no collector).
package flow;

import kotlinx.coroutines.flow.SharingStarted;

public final class Sharing {
    public static final SharingStarted DEFAULT = SharingStarted.Companion.getEagerly();
    private Sharing() {}
    public static SharingStarted withPolicy(int policy) {
        return SharingStarted.Companion.getEagerly();
    }
}
