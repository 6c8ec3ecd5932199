/*
 * Shows a paged list of one user's ads and, when a user id is given, lets the user observe or stop
 * observing that user's ads from the options menu. Pages come from UserAdsListLoader: loader id 0
 * loads the first page from the user URL, and id 1 loads a page from a "next" URL passed in its
 * arguments bundle. Each finished loader is destroyed, so a later load creates a new one. The
 * observed status starts unknown (null), is fetched by GetTotalAdsTask on resume, and is changed
 * through ObserveSearchService. The new status takes effect when the service's ready broadcast
 * reaches the receiver, which is registered only between onResume and onPause.
 */
package pl.velvolin.fragments.lists;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.HashMap;

import olx.presentation.data.fields.ParameterField;
import olx.presentation.util.ToastUtil;

import pl.norravia.android.tasks.model.TaskResponse;
import pl.norravia.android.util.TasksUtils;
import pl.velvolin.R;
import pl.velvolin.data.AdList;
import pl.velvolin.data.AdsTotal;
import pl.velvolin.data.ad.Ad;
import pl.velvolin.helpers.SearchHelper;
import pl.velvolin.logic.loaders.UserAdsListLoader;
import pl.velvolin.logic.tasks.GetTotalAdsTask;
import pl.velvolin.services.ObserveSearchService;
import pl.velvolin.services.receivers.ObservedSearchReceiver;

public class UserAdsListFragment extends AdsListLoadDataFragment<Ad> implements
        GetTotalAdsTask.OnTotalNumberOfAdsLoadingListener {

    public static final String ARGS_USER_ADS_URL = "userUrl";
    public static final String ARGS_USER_ID = "userId";

    public static final String TAG_FRAGMENT = UserAdsListFragment.class.getSimpleName();
    /**
     * The "fetched" flag is saved next to the status because a Bundle boolean cannot hold null: it
     * tells onCreate whether the saved status was ever known.
     */
    public static final String KEY_USER_IS_OBSERVED = "userIsObserved";
    public static final String KEY_USER_IS_OBSERVED_FETCHED = "userIsObservedDownloaded";
    public static final String KEY_SHOW_MESSAGE_CONTAINER = "showMessageContainer";

    private String userUrl;
    private String userId;
    /**
     * Null means the status has not been loaded yet, and the observe menu item stays hidden while
     * it is null.
     */
    private Boolean userIsObserved = null;

    protected View messageContainer;
    protected TextView messageText;
    /**
     * Kept in saved state so the head message container is shown or hidden the same way after the
     * fragment is recreated.
     */
    protected boolean showMessageContainer = false;

    /**
     * With no user id, onCreate turns off the options menu and onResume never checks the observed
     * status.
     */
    public static UserAdsListFragment newInstance(String userUrl) {
        UserAdsListFragment fragment = new UserAdsListFragment();
        Bundle args = new Bundle();
        args.putString(ARGS_USER_ADS_URL, userUrl);
        fragment.setArguments(args);
        return fragment;
    }

    public static UserAdsListFragment newInstance(String userUrl, String userId) {
        UserAdsListFragment fragment = new UserAdsListFragment();
        Bundle args = new Bundle();
        args.putString(ARGS_USER_ADS_URL, userUrl);
        args.putString(ARGS_USER_ID, userId);
        fragment.setArguments(args);
        return fragment;
    }

    public UserAdsListFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Reads the arguments before the saved state, so the user URL and user id always come
            // from the arguments.
            userUrl = getArguments().getString(ARGS_USER_ADS_URL);
            userId = getArguments().getString(ARGS_USER_ID);
        }
        if (savedInstanceState != null) {
            // The status is restored only when it had been fetched; otherwise it stays null and
            // onResume fetches it again.
            if (savedInstanceState.getBoolean(KEY_USER_IS_OBSERVED_FETCHED, false)) {
                userIsObserved = savedInstanceState.getBoolean(KEY_USER_IS_OBSERVED);
            }
            showMessageContainer = savedInstanceState.getBoolean(KEY_SHOW_MESSAGE_CONTAINER);
        }

        // The observe menu is enabled only for a non-empty user id, because the user id is the
        // only search parameter sent to the service.
        if (!TextUtils.isEmpty(userId)) {
            setHasOptionsMenu(true);
        }

    }

    @Override
    public View createDataContainer(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The list is wired to this fragment as its scroll and click listener, which drives paging
        // and item clicks.
        View rootView = inflater.inflate(R.layout.fragment_user_ads_list, container, false);
        mainList = (ListView)rootView.findViewById(R.id.list);
        messageContainer = rootView.findViewById(R.id.messageContainer);
        messageText = (TextView) rootView.findViewById(R.id.message);

        // This has to come after messageContainer is found, and it restores the container's
        // visibility from the saved flag.
        showHideMessageBaseOnFlag(showMessageContainer);

        mainList.setOnScrollListener(this);
        mainList.setOnItemClickListener(this);
        mainList.setDivider(null);
        mainList.setDividerHeight(0);
        Log.d("test", "UserAdsListFragment");
        return rootView;
    }

    private void showHideMessageBaseOnFlag(boolean flag) {
        if(flag) {
            messageContainer.setVisibility(View.VISIBLE);
        } else {
            messageContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadData() {
        super.loadData();
        // Id 0 with null args makes onCreateLoader build a loader on userUrl. initLoader reuses a
        // live loader with the same id, which is why onLoadFinished destroys it.
        getLoaderManager().initLoader(0, null, callbacks);
    }

    @Override
    public void startNextPageLoad(String url) {
        super.startNextPageLoad(url);
        Bundle bundle = new Bundle();
        bundle.putString("nextDataUrl", url);
        // Id 1 with the URL under "nextDataUrl" is how onCreateLoader tells a next-page load from
        // a first-page load.
        getLoaderManager().initLoader(1, bundle, callbacks);
    }

    @Override
    public void onDataLoaded(TaskResponse<AdList> result, boolean first) {
        super.onDataLoaded(result, first);
        if (result.data != null) {
            // The head message is shown only for the first page and only when it is non-empty.
            // Later pages leave the container as it is.
            if (first && !TextUtils.isEmpty(result.data.headMessage)) {
                messageContainer.setVisibility(View.VISIBLE);
                messageText.setText(result.data.headMessage);
                showMessageContainer = true;
                showHideMessageBaseOnFlag(showMessageContainer);
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Any exception while inflating or preparing the menu is printed and ignored, and the
        // super call still runs.
        try {
            inflater.inflate(R.menu.menu_user_ads, menu);
            prepareObserveMenuItem(menu);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        prepareObserveMenuItem(menu);
    }

    /**
     * Shared by menu creation and onPrepareOptionsMenu, so each invalidateOptionsMenu call
     * refreshes the item from userIsObserved.
     */
    private void prepareObserveMenuItem(Menu menu) {
        MenuItem item = menu.findItem(R.id.action_observe);
        //Hide until the observed status is loaded
        if(userIsObserved == null) {
            item.setVisible(false);
        } else {
            // The title is set only while the fragment is added, since getString needs an attached
            // context. Visibility is still updated when it is not added.
            if (isAdded()) {
                if (userIsObserved) {
                    item.setTitle(getString(R.string.dont_observe_user_ads))
                            .setIcon(R.drawable.gallery_star_uselected);
                } else {
                    item.setTitle(getString(R.string.observe_user_ads))
                            .setIcon(R.drawable.gallery_star_unselected);
                }
            }
            item.setVisible(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_observe) {
            // After starting the toggle, the result of super is still returned.
            toggleObserveSearch();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The action is chosen from the current status, for example true gives UNOBSERVE. The status
     * itself is not changed here: it flips in onObservedSearchReady once the service broadcasts
     * that it is ready.
     */
    public void toggleObserveSearch() {
        int action;
        // UNOBSERVE removes the observed search, OBSERVE adds it
        if (userIsObserved) {
            action = ObserveSearchService.UNOBSERVE;
        } else {
            action = ObserveSearchService.OBSERVE;
        }
        ObserveSearchService.startService(getActivity(), action, generateUserIdParametersMap(),"");
    }

    /**
     * Wraps userId in one ParameterField under "user_id" and turns it into request parameters with
     * SearchHelper. Observing and the status check use the same map, so both refer to the same
     * search.
     */
    private HashMap<String, String> generateUserIdParametersMap() {
        ParameterField field = new ParameterField("user_id", "user_id", "");
        field.setValue(userId);

        HashMap<String, ParameterField> fields = new HashMap<>();
        fields.put("user_id", field);

        return SearchHelper.getParamsFromFields(fields);
    }

    @Override
    public View createEmptyDataContainer(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ads_empty, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The receiver is registered here and unregistered in onPause, so ready broadcasts are
        // handled only while the fragment is resumed.
        IntentFilter filter = new IntentFilter();
        filter.addAction("pl.tablica.ObserveSearchService");
        getActivity().registerReceiver(observedSearchReceiver, filter);

        // The status is fetched only when there is a user id and the status is still unknown, so a
        // status restored from saved state is not fetched again.
        if (userId != null && userIsObserved == null) {
            checkIfObserved();
        }
    }

    private void checkIfObserved() {
        // The result comes back through onTotalNumberOfAdsLoadedSuccessfully.
        GetTotalAdsTask task = new GetTotalAdsTask(this, generateUserIdParametersMap());
        TasksUtils.executeOnExecutorIfNewerAndroid(task);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Any exception from unregistering is ignored.
        try {
            getActivity().unregisterReceiver(observedSearchReceiver);
        } catch (Exception e) {
            // The receiver may not be registered; ignore.
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outSate) {
        super.onSaveInstanceState(outSate);
        outSate.putBoolean(KEY_SHOW_MESSAGE_CONTAINER, showMessageContainer);
        // Example: when userIsObserved is null, only fetched=false is written, so onCreate leaves
        // it null and onResume fetches it. When it is true, both the flag and the value are
        // written.
        if (userIsObserved == null) {
            outSate.putBoolean(KEY_USER_IS_OBSERVED_FETCHED, false);
        } else {
            outSate.putBoolean(KEY_USER_IS_OBSERVED_FETCHED, true);
            outSate.putBoolean(KEY_USER_IS_OBSERVED, userIsObserved);
        }
    }

    /**
     * Inverts the stored status instead of reading it from the service, so it depends on the
     * broadcast matching the action sent. If the status was false, it becomes true and the "added
     * to observed" toast is shown.
     */
    public void onObservedSearchReady() {
        //don't show toasts or invalidate the options menu while the fragment isn't added to the activity
        if (isAdded()) {
            userIsObserved = !userIsObserved;
            ToastUtil.show(this,
                    getString(userIsObserved ?
                            R.string.search_added_to_observed : R.string.search_removed_form_observed)
            );
            invalidateOptionsMenu();
        }
    }

    /**
     * Serves both loader ids and chooses the loader's URL from whether the args carry
     * "nextDataUrl".
     */
    LoaderManager.LoaderCallbacks<TaskResponse<AdList>> callbacks = new LoaderManager.LoaderCallbacks<TaskResponse<AdList>>() {
        @Override
        public Loader<TaskResponse<AdList>> onCreateLoader(int id, Bundle args) {
            if(args != null && args.containsKey("nextDataUrl")) {
                UserAdsListLoader loader = new UserAdsListLoader(getActivity());
                loader.setNextUrl(args.getString("nextDataUrl"));
                return loader;
            } else {
                UserAdsListLoader loader = new UserAdsListLoader(getActivity());
                loader.setBaseUrl(userUrl);
                return loader;
            }
        }

        @Override
        public void onLoadFinished(Loader<TaskResponse<AdList>> loader, TaskResponse<AdList> data) {
            Log.d(TAG_FRAGMENT, "onLoadFinished");
            if(loader instanceof UserAdsListLoader) {
                // The loader's own first-page flag decides which id is destroyed, so the next
                // loadData or startNextPageLoad builds a fresh loader.
                boolean first = ((UserAdsListLoader) loader).isFirstPage();
                onDataLoaded(data, first);
                if (first) {
                    getLoaderManager().destroyLoader(0);
                } else {
                    getLoaderManager().destroyLoader(1);
                }
            }

            // The action bar subtitle is taken from the second label, and only when there are at
            // least two. For example, with labels of size 2, index 1 is used.
            if (data.error == null && data.data != null) {
                FragmentActivity fragmentActivity = getActivity();
                if (fragmentActivity != null) {
                    if (fragmentActivity instanceof AppCompatActivity) {
                        AppCompatActivity activity = (AppCompatActivity) fragmentActivity;
                        if(data.data.useradslabels != null && data.data.useradslabels.size() > 1)  {
                            activity.getSupportActionBar().setSubtitle(data.data.useradslabels.get(1));
                        }
                    }
                }
            }
        }

        @Override
        public void onLoaderReset(Loader<TaskResponse<AdList>> loader) {
            // Do nothing
        }
    };

    private BroadcastReceiver observedSearchReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the ready status causes a change, and broadcasts with any other status are
            // ignored.
            if ("pl.tablica.ObserveSearchService.READY".equals(intent.getStringExtra("status"))) {
                onObservedSearchReady();
            }
        }
    };

    @Override
    public void onTotalNumberOfAdsLoadedSuccessfully(AdsTotal totalNumberOfAds) {
        // Storing the status and then invalidating the menu makes onPrepareOptionsMenu show the
        // item with the matching title and icon.
        userIsObserved = totalNumberOfAds.isObserved;
        invalidateOptionsMenu();
    }

    private void invalidateOptionsMenu() {
        // The activity may be null when the fragment is detached, and then the refresh is skipped.
        if (getActivity() != null) {
            getActivity().supportInvalidateOptionsMenu();
        }
    }
}
