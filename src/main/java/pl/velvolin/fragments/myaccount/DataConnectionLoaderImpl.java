/*
 * Abstract base that holds a Context and a LoaderManagerProvider for subclasses and hands out a
 * LoaderManager by asking the provider each time.
 */
package pl.velvolin.fragments.myaccount;

import android.content.Context;
import android.support.v4.app.LoaderManager;

import pl.velvolin.fragments.LoaderManagerProvider;

public abstract class DataConnectionLoaderImpl {

    protected Context mContext;
    protected LoaderManagerProvider mLoaderProvider;

    public DataConnectionLoaderImpl(Context context, LoaderManagerProvider loaderProvider) {
        this.mContext = context;
        this.mLoaderProvider = loaderProvider;
    }

    /**
     * Delegates to the provider on every call and keeps no copy, so the manager returned is
     * whatever the provider supplies at that moment.
     */
    public LoaderManager getLoaderManager() {
        return mLoaderProvider.getLoaderManager();
    }

}
