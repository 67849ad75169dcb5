package app.async;

import java.util.List;
import java.util.concurrent.Callable;

public final class Batch {

    public final TaskContext context;
    public final Object tag;
    public final List<ListenableResult<?>> tasks;

    public Batch(TaskContext context, Object tag, List tasks) {
        this.context = context;
        this.tag = tag;
        // The list is kept as passed, neither copied nor type-checked, so later edits to it show
        // here.
        this.tasks = tasks;
    }

    public final <O> BatchTask<O> submit(Callable<O> task) {
        // Combine the pending tasks once, then derive both the completion marker and the submitted result from it
        ResultCombiner combiner = ResultUtils.whenAll(tasks);
        // The completion marker runs on the default executor, while the caller's task below runs
        // on context.executor.
        ListenableResult after = combiner.call(CompletionCallable.INSTANCE, TaskExecutors.DEFAULT);
        return new BatchTask<>(context,
                tag,
                after,
                tasks,
                combiner.call(task, context.executor));
    }

}
