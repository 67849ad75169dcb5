package app.async;

import com.google.common.util.concurrent.FutureCallback;

/**
 * Hands an outcome to the success or the failure handler that were added together.
 */
public final class TaskCallback<T> implements FutureCallback<T> {
    public final SuccessHandler<T> success;
    public final FailureHandler failure;

    public TaskCallback(SuccessHandler<T> success, FailureHandler failure) {
        this.success = success;
        this.failure = failure;
    }

    @Override
    public void onSuccess(T result) {
        success.onSuccess(result);
    }

    @Override
    public void onFailure(Throwable t) {
        failure.onFailure(t);
    }
}
