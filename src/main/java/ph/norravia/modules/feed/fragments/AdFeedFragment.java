/*
 * Builds the home feed: a pager of feed tabs from AdFeedFragmentAdapter, built with the injected
 * interests cache, with a tab strip shown only when there is more than one tab. onCreate injects
 * the cache and onCreateView builds the pager with it. onViewCreated keeps the host's search bar
 * always shown, with this fragment as its listener, and asks for location on first creation only.
 * Submitted queries and picked suggestions both land in onSearchSubmitted, which stores the query
 * in Search and switches the main activity to a listing. Permission callbacks are routed through
 * AdFeedFragmentPermissionsDispatcher.
 */
package ph.norravia.modules.feed.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import javax.inject.Inject;
import javax.inject.Named;

import olx.data.repository.cache.CacheableResponse;
import olx.modules.category.dependency.modules.GetInterestsModule;
import olx.modules.geolocation.presentation.services.LastLocationService;
import olx.presentation.dependency.modules.ActivityModule;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import ph.com.ralbevo.app.R;
import ph.norravia.adapters.searchview.HasSearchView;
import ph.norravia.adapters.searchview.SearchViewListener;
import ph.norravia.fragments.RoutingFragment;
import ph.norravia.modules.feed.adapters.AdFeedFragmentAdapter;
import ph.norravia.modules.feed.dependencies.HasFeedComponent;

import pl.velvolin.activities.MainActivity;
import pl.velvolin.logic.Search;

/**
 * Home screen content: the feed tabs (see AdFeedFragmentAdapter) in a pager. The tab strip shows
 * only when there is more than one tab. Asks for the location permission so the All feed can be
 * ordered by distance. The search bar shows in the toolbar; a submitted query or a picked suggestion
 * opens the listing searching it.
 */
@RuntimePermissions
public class AdFeedFragment extends Fragment implements SearchViewListener {

    /**
     * Must be injected in onCreate, before onCreateView builds the adapter with it.
     */
    @Inject
    @Named("interestsCache")
    CacheableResponse mInterestCache;

    protected ViewPager mPager;
    protected TabLayout mTabs;
    protected AdFeedFragmentAdapter mAdapter;

    public static AdFeedFragment newInstance() {
        return new AdFeedFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((HasFeedComponent) getActivity().getApplication())
                .getFeedComponent()
                .plusAdFeedList(new ActivityModule(getActivity()), new GetInterestsModule())
                .inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ad_feed, container, false);
        mPager = (ViewPager) view.findViewById(R.id.pager);
        mTabs = (TabLayout) view.findViewById(R.id.tabs);
        mAdapter = new AdFeedFragmentAdapter(getContext(), getChildFragmentManager(), mInterestCache);
        mPager.setAdapter(mAdapter);
        // Linked after setAdapter, so the tab strip is filled from the adapter's pages.
        mTabs.setupWithViewPager(mPager);
        // Example: an adapter with one page hides the strip (GONE, so no space is kept); two pages
        // show it.
        mTabs.setVisibility(mAdapter.getCount() > 1 ? View.VISIBLE : View.GONE);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((HasSearchView) getActivity()).setSearchBarMode(HasSearchView.MODE_SEARCH_BAR_SHOWN_ALWAYS);
        ((HasSearchView) getActivity()).setSearchViewListener(this);
        // Only on first creation, so a recreated fragment does not ask again; the dispatcher calls
        // grantLocationPermission at once when the permissions are already held.
        if (savedInstanceState == null) {
            AdFeedFragmentPermissionsDispatcher.grantLocationPermissionWithCheck(this);
        }
    }

    @Override
    public void onSearchSubmitted(String query) {
        ((HasSearchView) getActivity()).closeSearch(true);
        // The query travels through Search's shared field, not through the new listing fragment,
        // which gets an empty string.
        Search.setQueryParameterFieldValue(query);
        ((MainActivity) getActivity()).switchFragment(RoutingFragment.getInstance().createAdListingFragment(""), true);
    }

    @Override
    public void onSuggestItemClickListener(String suggestion) {
        // A suggestion is handled exactly like a typed query.
        onSearchSubmitted(suggestion);
    }

    @NeedsPermission({"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"})
    void grantLocationPermission() {
        // Reached only once the permissions are granted.
        LastLocationService.start(getActivity());
    }

    @OnShowRationale({"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"})
    void showLocationPermissionRationale(final PermissionRequest request) {
        new AlertDialog.Builder(getContext())
                .setMessage(R.string.feed_location_permission_rationale)
                .setPositiveButton(R.string.permissions_allow, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.proceed();
                    }
                })
                .setNegativeButton(R.string.permissions_deny, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancelling ends the request; no denial handler is declared here, so the
                        // feed goes on without location.
                        request.cancel();
                    }
                })
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets the dispatcher call grantLocationPermission when the user grants.
        AdFeedFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
