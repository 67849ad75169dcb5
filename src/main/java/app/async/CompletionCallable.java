package app.async;

import java.util.concurrent.Callable;

/**
 * Does nothing: the result it completes marks the moment its group was done.
 */
public enum CompletionCallable implements Callable<Void> {
    INSTANCE;

    @Override
    public Void call() {
        return null;
    }
}
