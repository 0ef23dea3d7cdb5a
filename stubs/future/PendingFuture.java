// Stands in for Guava's ListenableFuture under a renamed name.
package future;

import com.google.common.util.concurrent.ListenableFuture;

public interface PendingFuture extends ListenableFuture<Object> {
}
