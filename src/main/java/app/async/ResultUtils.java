/*
 * Builds a combiner over Guava's whenAllComplete, so work waits on every result, failed or
 * cancelled ones included.
 */
package app.async;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

public final class ResultUtils {
    public static ResultCombiner whenAll(List<? extends ListenableFuture<?>> results) {
        return new ResultCombiner(Futures.whenAllComplete(results));
    }
}
