// Stands in for the report server client body 20 calls (no report server in this build): fetch fails.
package report;

import kotlin.jvm.functions.Function1;

public final class ReportApiClient {
    public final Service service = (page, continuation) -> {
        throw new UnsupportedOperationException("no report server");
    };

    public ReportApiClient(Function1<?, ?> onProgress) {
    }

    /** The report service */
    public interface Service {
        Object fetch(int page, Object continuation);
    }
}
