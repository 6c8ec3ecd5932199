/*
 * Callbacks for a listing download's start, success, error and finish, each flagged as first-page
 * or further-page.
 */
package pl.velvolin.fragments.recycler.connection;

public interface ListingConnectionListener<T> {
    void onDataDownloadingStart(boolean isInitial);
    void onDataDownloadedSuccessfully(T response, boolean isInitial);
    void onDataDownloadedWithError(Exception exception, boolean isInitial);
    void onDataDownloadingFinished(boolean isInitial);
}
