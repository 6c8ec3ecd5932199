/*
 * Adds isInitialPage to the library loader base so that the paginated callbacks can tell
 * first-page results apart.
 */
package pl.velvolin.logic.loaders;

import android.content.Context;

public abstract class BaseLoaderWithPagination<T> extends pl.norravia.android.tasks.loaders.BaseLoader<T> {


    public BaseLoaderWithPagination(Context context) {
        super(context);
    }

    public abstract boolean isInitialPage();

}
