/*
 * Hooks a data load reports through: its start, its successful result, an error, and its end.
 */
package pl.velvolin.fragments.loading.callbacks;

public interface DataLoadingCallbacks<X> {

    void onLoadStarted();

    void onLoadedSuccessfully(X x);

    void onErrorOccured(Exception exception);

    void onLoadFinished();
}
