/*
 * Commands that start the first or a further page of a listing download.
 */
package pl.velvolin.fragments.recycler.connection;

public interface ListingConnection {
    void loadFirstPage();
    void loadFirstPage(String url);
    void startNextPageLoad(String url);
}
