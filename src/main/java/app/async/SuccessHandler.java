package app.async;

/**
 * Takes the success half of an outcome; TaskCallback sends values here.
 */
public interface SuccessHandler<T> {
    void onSuccess(T result);
}
