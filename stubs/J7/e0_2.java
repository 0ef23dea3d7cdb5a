// Stands in for kotlinx.coroutines' CompletableJob (Job()) under a renamed name; i0() completes it.
package J7;

import kotlinx.coroutines.JobImpl;

public final class e0_2 extends JobImpl {
    e0_2() {
        super(null);
    }

    public boolean i0() {
        return complete();
    }
}
