/*
 * Fragment that shows one ad by loading its AdItem and then replacing R.id.container with a routed
 * ad fragment. A newInstance factory packs either a uri or a ready AdItem plus flags into the
 * arguments, and onCreate copies them into fields. onActivityCreated then either starts the
 * loader, shows the error or shows the ad at once. The loader callbacks store the result in
 * response, start app-indexing tracking and post a Handler message whose handler performs the
 * fragment replacement. onStop ends the tracking that a successful load started.
 */
package pl.velvolin.fragments.myaccount;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import pl.norravia.android.tasks.model.TaskResponse;
import pl.velvolin.R;
import pl.velvolin.activities.BaseActivity;
import pl.velvolin.activities.ToolbarHolder;
import pl.velvolin.application.TablicaApplication;
import pl.velvolin.data.ad.AdItem;
import pl.velvolin.fragments.LoadDataFragment;
import pl.velvolin.logic.loaders.SingleAdDetailsLoader;

public class SingleAdLoadableFragment extends LoadDataFragment {

    protected View view;
    protected String uri;
    protected boolean myOwnAd;
    protected boolean fromDeepLink = false;
    /**
     * Ad to display; it comes from the "adItem" argument or from the loader, and null means it
     * still has to be loaded.
     */
    protected AdItem response;
    protected boolean inactive = false;

    protected String referrer;
    protected String type;

    /**
     * This is the only factory that sets "type"; the others leave it null after onCreate.
     */
    public static SingleAdLoadableFragment newInstance(String uri, boolean myOwnAd, String referrer, String type) {
        SingleAdLoadableFragment f = new SingleAdLoadableFragment();
        Bundle args = new Bundle();
        args.putString("uri", uri);
        args.putBoolean("myOwnAd", myOwnAd);
        args.putString("referrer", referrer);
        args.putString("type", type);
        f.setArguments(args);
        return f;
    }

    public static SingleAdLoadableFragment newInstance(String uri, boolean myOwnAd, String referrer) {
        SingleAdLoadableFragment f = new SingleAdLoadableFragment();
        Bundle args = new Bundle();
        args.putString("uri", uri);
        args.putBoolean("myOwnAd", myOwnAd);
        args.putString("referrer", referrer);
        f.setArguments(args);
        return f;
    }

    public static SingleAdLoadableFragment newInstance(String uri, boolean myOwnAd, boolean fromDeepLink, String referrer) {
        SingleAdLoadableFragment f = new SingleAdLoadableFragment();
        Bundle args = new Bundle();
        args.putString("uri", uri);
        args.putBoolean("myOwnAd", myOwnAd);
        args.putBoolean("fromDeepLink", fromDeepLink);
        args.putString("referrer", referrer);
        f.setArguments(args);
        return f;
    }

    /**
     * Passes the AdItem itself and no uri, so onActivityCreated finds response set and shows it
     * without loading.
     */
    public static SingleAdLoadableFragment newInstance(AdItem adItem, boolean myOwnAd, String referrer, boolean inactive) {
        SingleAdLoadableFragment f = new SingleAdLoadableFragment();
        Bundle args = new Bundle();
        args.putParcelable("adItem", adItem);
        args.putBoolean("myOwnAd", myOwnAd);
        args.putString("referrer", referrer);
        args.putBoolean("inactive", inactive);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        // Bundle defaults apply to absent keys: null for strings and the parcelable, and false for
        // the booleans.
        if (args != null) {
            uri = args.getString("uri");
            myOwnAd = args.getBoolean("myOwnAd");
            response = args.getParcelable("adItem");
            fromDeepLink = args.getBoolean("fromDeepLink");
            referrer = args.getString("referrer");
            inactive = args.getBoolean("inactive");
            type = args.getString("type");
        }
    }

    /**
     * Returns no view of its own, because the ad is shown by the fragment placed into
     * R.id.container.
     */
    @Override
    public View createDataContainer(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public View createEmptyDataContainer(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void onActivityCreated(final @Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Since && binds tighter than ||, this loads when it is a fresh start with no error and no
        // ad, or whenever a load was in progress, even after recreation.
        if (savedInstanceState == null && (!hasLoadingError && response == null) || isLoading) {
            showProgressLoader();
            getAdDetails();
        } else if (hasLoadingError) {
            showError();
        } else {
            fillViewWithAdDetails();
            showDataContainer();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        ((BaseActivity) getActivity()).getActivityTracker().endAppIndexingView();
    }

    private void fillViewWithAdDetails() {
        try {
            // Builds the ad fragment through the app's routing from response's ad and message plus
            // the stored flags, and swaps it into the container.
            getActivity().getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, TablicaApplication.getApp().getRouting()
                            .OLXAppBaseAdFragmentNewInstance(response.ad, response.message, myOwnAd, fromDeepLink, referrer, type, inactive))
                    .commit();
        } catch (Exception e) {
            // Any exception, such as a NullPointerException when response is null, is only logged,
            // and the toolbar step below still runs.
            Log.e("Error", " " + e.getMessage());
        }
        FragmentActivity activity = getActivity();
        if (activity instanceof ToolbarHolder) {
            ((ToolbarHolder) activity).getToolbar().setBackgroundColor(Color.TRANSPARENT);
        }
    }

    @Override
    public void onErrorRefreshPressed() {
        // Retries through the same path as the first load.
        showProgressLoader();
        getAdDetails();
    }

    LoaderManager.LoaderCallbacks<TaskResponse<AdItem>> getAdItem =
            new LoaderManager.LoaderCallbacks<TaskResponse<AdItem>>() {
                @Override
                public Loader<TaskResponse<AdItem>> onCreateLoader(int id, Bundle args) {
                    // Set here so that a fragment recreated during the load restarts it in
                    // onActivityCreated.
                    isLoading = true;
                    return initAdDetailsLoader();
                }

                @Override
                public void onLoadFinished(Loader<TaskResponse<AdItem>> loader, TaskResponse<AdItem> data) {

                    // Treats data as non-null; any error shows the error view and leaves response
                    // unchanged.
                    if (data.error != null) {
                        hasLoadingError = true;
                        showError();
                    } else {
                        hasLoadingError = false;
                        showDataContainer();
                        // A success without data keeps the previous response, yet the message
                        // below is still sent.
                        if (data.data != null) {
                            response = data.data;
                            if (getActivity() != null && !getActivity().isFinishing() && response.ad != null) {
                                ((BaseActivity) getActivity()).getActivityTracker().startAppIndexingView(response.ad.url, response.ad.title);
                            }
                        }
                        // The fragment replacement goes through the Handler because a fragment
                        // transaction may not be committed inside onLoadFinished.
                        handle.sendEmptyMessage(0);
                    }
                    // Destroying the loader makes the next initLoader create a new one instead of
                    // delivering this cached result again.
                    getLoaderManager().destroyLoader(LOADER_GET_MY_AD_DETAILS);
                    isLoading = false;
                }

                @Override
                public void onLoaderReset(Loader<TaskResponse<AdItem>> loader) {

                }

            };
    /**
     * Loader id shared by initLoader and destroyLoader.
     */
    private final int LOADER_GET_MY_AD_DETAILS = 1;

    private void getAdDetails() {
        getLoaderManager().initLoader(LOADER_GET_MY_AD_DETAILS, null, getAdItem);
    }

    private SingleAdDetailsLoader initAdDetailsLoader() {
        // The loader fetches the ad details for the stored uri.
        return new SingleAdDetailsLoader(getActivity(), uri);

    }

    // Shows the loaded ad on the main thread
    Handler handle = new Handler() {
        // The message contents are ignored; any message triggers the replacement.
        public void handleMessage(Message msg) {
            fillViewWithAdDetails();
        }
    };

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the current ad under "response" in the saved state.
        outState.putParcelable("response", response);
    }
}
