/*
 * Attaches success and failure handlers as listeners on one settable result, run on the default
 * executor; a runner-level callback is attached at construction, and failing the result reaches
 * them.
 */
package app.async;

import java.util.concurrent.atomic.AtomicInteger;

@Deprecated
public class TaskRunner<T> {

    public final SettableResult<T> results = new SettableResult<>();
    public final AtomicInteger count = new AtomicInteger();

    {
        // Runs in the instance initializer, so the runner's own callback is attached before any
        // handler from addTask.
        results.addListener(new CallbackListener<>(results, new TaskRunnerCallback(this)), TaskExecutors.DEFAULT);
    }

    @Deprecated
    public final void addTask(SuccessHandler<T> task, FailureHandler fail) {
        results.addListener(new CallbackListener<>(results, new TaskCallback(task, fail)), TaskExecutors.DEFAULT);
    }

    @Deprecated
    public final int getCount() {
        return this.count.get();
    }

    @Deprecated
    public final void fail() {
        results.setException(new Exception());
    }

}
