/*
 * Removes every ad from the user's observed list in a background load and returns the Boolean the
 * request gives. Exceptions thrown by the request are not caught here.
 */
package pl.velvolin.logic.loaders.observed;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import pl.velvolin.logic.CommunicationV2;

public class RemoveAllObsAdsLoader extends AsyncTaskLoader<Boolean> {

    public RemoveAllObsAdsLoader(Context context) {
        super(context);
    }

    @Override
    public Boolean loadInBackground() {
        return CommunicationV2.removeAllAdsFromObserved();
    }

    @Override
    protected void onStartLoading() {
        forceLoad();
    }
}
