package app.async;

import com.google.common.util.concurrent.ForwardingListenableFuture;

import java.util.List;

/**
 * The result of work submitted to a batch: it completes with that work, which runs once the
 * batch's pending results (tasks) are all complete; after completes at that same moment.
 */
public final class BatchTask<O> extends ForwardingListenableFuture.SimpleForwardingListenableFuture<O> implements ListenableResult<O> {
    public final TaskContext context;
    public final Object tag;
    public final ListenableResult<?> after;
    public final List<ListenableResult<?>> tasks;

    public BatchTask(TaskContext context, Object tag, ListenableResult<?> after, List<ListenableResult<?>> tasks, ListenableResult<O> result) {
        super(result);
        this.context = context;
        this.tag = tag;
        this.after = after;
        this.tasks = tasks;
    }
}
