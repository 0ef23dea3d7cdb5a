// Stands in for an unidentified monitor whose source gives a status flow (body 10).
package status;

import kotlinx.coroutines.flow.Flow;

public final class StatusMonitor {
    public final Source statusSource;

    public StatusMonitor(Source statusSource) {
        this.statusSource = statusSource;
    }

    /** The status flow */
    public interface Source {
        Flow<Object> statusFlow();
    }
}
