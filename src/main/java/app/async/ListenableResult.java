package app.async;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * A result that is delivered later, to listeners run on their executors.
 */
public interface ListenableResult<V> extends ListenableFuture<V> {
}
