package pl.velvolin.interfaces;

/**
 * Told when the user asks to repeat a failed load (e.g. the retry row at the end of a list).
 */
public interface RetryListener {
    void onRetry();
}
