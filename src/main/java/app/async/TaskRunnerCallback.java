/*
 * Counts outcomes for a runner by incrementing its shared atomic count once per delivery. Success
 * and failure add the same amount.
 */
package app.async;

import com.google.common.util.concurrent.FutureCallback;

/**
 * The runner's own listener: counts the outcomes its results delivered.
 */
public final class TaskRunnerCallback implements FutureCallback<Object> {
    public final TaskRunner<?> runner;

    public TaskRunnerCallback(TaskRunner<?> runner) {
        this.runner = runner;
    }

    @Override
    public void onSuccess(Object result) {
        runner.count.incrementAndGet();
    }

    @Override
    public void onFailure(Throwable t) {
        // Failures count too, so count tallies delivered outcomes, not successes.
        runner.count.incrementAndGet();
    }
}
