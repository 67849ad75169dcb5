package app.async;

import java.util.concurrent.Executor;

/**
 * Where a batch runs the work submitted to it.
 */
public final class TaskContext {
    public final Executor executor;

    public TaskContext(Executor executor) {
        this.executor = executor;
    }
}
