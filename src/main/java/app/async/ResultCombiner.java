package app.async;

import com.google.common.util.concurrent.Futures;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/**
 * Runs work once every one of a group of results is complete, whether it succeeded or failed.
 */
public final class ResultCombiner {
    public final Futures.FutureCombiner<?> combiner;

    public ResultCombiner(Futures.FutureCombiner<?> combiner) {
        this.combiner = combiner;
    }

    public <C> ListenableResult<C> call(Callable<C> work, Executor executor) {
        SettableResult<C> result = new SettableResult<>();
        result.setFuture(combiner.call(work, executor));
        return result;
    }
}
