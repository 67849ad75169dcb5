/*
 * Hands a finished future's outcome to a FutureCallback. Call run only once result is done:
 * Futures.getDone does not block. Any exception from it becomes a failure.
 */
package app.async;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * Run once result is complete: hands its value or its failure to callback.
 */
public final class CallbackListener<V> implements Runnable {
    public final Future<V> result;
    public final FutureCallback<? super V> callback;

    public CallbackListener(Future<V> result, FutureCallback<? super V> callback) {
        this.result = result;
        this.callback = callback;
    }

    @Override
    public void run() {
        V value;
        try {
            // Futures.getDone throws CancellationException for a cancelled result and
            // IllegalStateException for one not yet done. The second catch below reports both as
            // failures.
            value = Futures.getDone(result);
        } catch (ExecutionException e) {
            // Unwraps the ExecutionException so the callback gets the work's own failure.
            callback.onFailure(e.getCause());
            return;
        } catch (RuntimeException | Error e) {
            callback.onFailure(e);
            return;
        }
        // onSuccess is called outside the try, so an exception thrown by the callback itself is
        // not turned into an onFailure call.
        callback.onSuccess(value);
    }
}
