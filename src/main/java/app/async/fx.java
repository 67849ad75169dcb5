package app.async;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class fx {
    /**
     * Runs callable on executor; the task completes with its result or its exception.
     */
    public static <T> Task<T> f(Executor executor, Callable<T> callable) {
        return Tasks.call(executor, callable);
    }
}
