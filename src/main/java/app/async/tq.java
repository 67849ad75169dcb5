package app.async;

/**
 * Receives an ad's click.
 */
public interface tq {
    void onAdClicked();
}
