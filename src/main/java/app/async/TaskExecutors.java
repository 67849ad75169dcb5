package app.async;

import com.google.common.util.concurrent.MoreExecutors;

import java.util.concurrent.Executor;

public final class TaskExecutors {
    /** Runs each piece of work on the thread that completed what it waited for. */
    public static final Executor DEFAULT = MoreExecutors.directExecutor();
}
