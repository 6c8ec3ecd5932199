/*
 * Overrides the base routing controller's factory so callers asking the base type for an
 * ad-actions controller get OLXMyAdActionsController, with its reactivation handling.
 */
package ph.norravia.data;

import android.content.Context;
import android.support.v4.app.Fragment;

import pl.velvolin.fragments.LoaderManagerProvider;
import pl.velvolin.fragments.ads.OnAdActionFinishedListener;

public class RoutingController extends pl.velvolin.routing.RoutingController {

    @Override
    public OLXMyAdActionsController createMyAdActionsController(Context context, Fragment fragment, LoaderManagerProvider loaderManagerProvider, OnAdActionFinishedListener callback) {
        return new OLXMyAdActionsController(context, fragment, loaderManagerProvider, callback);
    }
}
