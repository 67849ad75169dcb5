package app.async;

/**
 * Takes the failure half of an outcome; TaskCallback sends failures here.
 */
public interface FailureHandler {
    void onFailure(Throwable failure);
}
