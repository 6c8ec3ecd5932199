/*
 * Removes every search from the user's observed searches in a background load and returns the
 * request's Boolean. Exceptions from the request are not caught here.
 */
package pl.velvolin.logic.loaders.observed;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import pl.velvolin.logic.CommunicationV2;

public class RemoveAllObsSearchesLoader extends AsyncTaskLoader<Boolean> {

    public RemoveAllObsSearchesLoader(Context context) {
        super(context);
    }

    @Override
    public Boolean loadInBackground() {
        return CommunicationV2.removeAllSearchesFromObserved();
    }

    @Override
    protected void onStartLoading() {
        forceLoad();
    }
}
