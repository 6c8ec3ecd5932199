/*
 * Paginated loader that picks its request by whether a next-page URL was given. Without one it
 * loads the first page, with one it follows that URL, and isInitialPage reports the same choice.
 */
package pl.velvolin.logic.loaders;

import android.content.Context;

public abstract class NextUrlLoaderWithPagination<T> extends BaseLoaderWithPagination<T> {

    /**
     * Only the constructor sets it in the code here, and it decides both the request and the
     * result of isInitialPage.
     */
    protected String mNextUrl;

    public NextUrlLoaderWithPagination(Context context) {
        this(context, null);
    }

    public NextUrlLoaderWithPagination(Context context, String nextUrl) {
        super(context);
        this.mNextUrl = nextUrl;
    }

    @Override
    public T workInBackground() throws Exception {
        // A given URL always wins, so workInBackgroundFirstPage runs only when no URL was passed.
        return mNextUrl != null ? workInBackgroundNextPage(mNextUrl) : workInBackgroundFirstPage();
    }

    @Override
    public boolean isInitialPage() {
        return mNextUrl == null;
    }

    public abstract T workInBackgroundFirstPage() throws Exception;

    public abstract T workInBackgroundNextPage(String nextPageUrl) throws Exception;
}
