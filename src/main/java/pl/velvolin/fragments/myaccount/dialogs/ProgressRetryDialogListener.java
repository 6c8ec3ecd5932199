package pl.velvolin.fragments.myaccount.dialogs;

/**
 * Hears how the task of a ProgressAndRetryDialogFragment ended.
 */
public interface ProgressRetryDialogListener<T, E> {
    void onEndSuccessfully(T result);

    void onEndWithError(E error);
}
