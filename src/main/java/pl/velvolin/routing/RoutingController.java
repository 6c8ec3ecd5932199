/*
 * Abstract factory for MyAdActionsController; a subclass decides which implementation is built
 * from the context, fragment, loader provider and finish listener passed in.
 */
package pl.velvolin.routing;

import android.content.Context;
import android.support.v4.app.Fragment;

import pl.velvolin.fragments.LoaderManagerProvider;
import pl.velvolin.fragments.ads.OnAdActionFinishedListener;
import pl.velvolin.logic.myad.MyAdActionsController;

public abstract class RoutingController{

    public abstract MyAdActionsController createMyAdActionsController(Context context, Fragment fragment, LoaderManagerProvider loaderManagerProvider, OnAdActionFinishedListener onAdActionFinishedListener);

}
