/*
 * Shows one user's ads in a two-column staggered grid. onCreate reads the user id from the
 * fragment arguments, builds an activity-scoped component from the application, injects the
 * presenter, attaches itself and the loader manager to it, and starts the load. The result arrives
 * in displayUserAdsResult, which builds the adapter, while onCreateView creates the grid. Either
 * one can come first, so whichever runs second attaches the adapter to the grid. The loading and
 * error callbacks do nothing.
 */
package ph.norravia.modules.profile.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

import javax.inject.Inject;

import olx.modules.userprofile.data.models.response.ViewUserAdsModel;
import olx.modules.userprofile.dependency.HasUserProfileComponent;
import olx.modules.userprofile.presentation.presenters.ViewUserAdsPresenter;
import olx.modules.userprofile.presentation.views.UserAdsView;
import olx.modules.userprofile.presentation.views.adapter.UserAdsAdapter;
import olx.modules.userprofile.presentation.views.fragment.UserAdsFragment;
import olx.presentation.dependency.modules.ActivityModule;

import ph.norravia.dependency.OlxPhUserProfileActivityComponent;
import ph.norravia.dependency.OlxPhUserProfileComponent;
import ph.norravia.modules.profile.adapters.OLXUserAdsAdapter;

import pl.velvolin.R;

import retrofit.RetrofitError;

public class OlxUserAdsFragment extends UserAdsFragment implements UserAdsView {

    protected String userId;
    protected View inflatedView;
    protected ViewUserAdsModel userAdsModel;
    /**
     * Built from the latest non-null result, and held here until the grid exists.
     */
    protected UserAdsAdapter mAdapter;
    protected RecyclerView mGridView;
    /**
     * Kept after onCreate, and built from the activity so the injected presenter is tied to it.
     */
    OlxPhUserProfileActivityComponent profileActivityComponent;
    @Inject
    ViewUserAdsPresenter mViewUserAdsPresenter;

    /**
     * Stores the id under "userId", the key onCreate reads back. The id must be a decimal integer
     * string, because onCreate parses it with Integer.parseInt.
     */
    public static OlxUserAdsFragment newInstance(String userIdFromSearch) {
        OlxUserAdsFragment instance = new OlxUserAdsFragment();
        final Bundle args = new Bundle();
        args.putString("userId", userIdFromSearch);
        instance.setArguments(args);
        return instance;
    }

    @Override
    protected void initialize() {

    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {

    }

    @Override
    protected void performInjection() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        }

        // The application must implement HasUserProfileComponent, and its component must be an
        // OlxPhUserProfileComponent, or these casts throw ClassCastException.
        profileActivityComponent = ((OlxPhUserProfileComponent) ((HasUserProfileComponent) getActivity().getApplication())
                .getUserProfileComponent()).
                plusOlxPhActivityComponent(new ActivityModule(getActivity()));

        // Injection must come before the next two calls, because mViewUserAdsPresenter is null
        // until inject fills it.
        profileActivityComponent.inject(this);
        mViewUserAdsPresenter.attachView(this);
        mViewUserAdsPresenter.attachLoaderManager(getLoaderManager());
        userId = args.getString("userId");
        HashMap<String, Object> hm = new HashMap<>();
        // The id goes in as an Integer under "user_id", for example "12345" becomes 12345. A null
        // or non-numeric id makes parseInt throw NumberFormatException, and onCreate then fails.
        hm.put("user_id", Integer.parseInt(userId));
        // The load starts here, before onCreateView, so the result can arrive before the grid
        // exists.
        mViewUserAdsPresenter.startViewUserAds(hm, "created_at");
        Log.i("mzz", "onCreate: test");
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void setLoadFailedWithNetworkError(RetrofitError error) {

    }

    @Override
    public void setLoadFailedWithErrorFromServer(RetrofitError error) {

    }

    @Override
    public void setLoadFailedWithUnknownExceptionError(Exception exc) {

    }

    /**
     * A null model is ignored, and any earlier adapter stays in place. If the grid is not created
     * yet, the adapter is kept in mAdapter and attached when the grid is created.
     */
    @Override
    public void displayUserAdsResult(ViewUserAdsModel model) {
        userAdsModel = model;
        if (userAdsModel != null) {
            mAdapter = new OLXUserAdsAdapter(getActivity(), userAdsModel.results);
            if (mGridView != null) {
                attachAdapter();
            }
        }
    }

    /**
     * Needs both mGridView and mAdapter to be non-null. Each caller checks the one it did not just
     * set.
     */
    private void attachAdapter() {
        mGridView.setAdapter(mAdapter);
        mGridView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        inflatedView = inflater.inflate(R.layout.fragment_user_ads, container, false);

        // The layout must contain a RecyclerView with the id grid_view, or this cast fails.
        mGridView = (RecyclerView) inflatedView.findViewById(R.id.grid_view);
        // Covers the case where the ads arrived before the view was created.
        if (mAdapter != null) {
            attachAdapter();
        }

        return inflatedView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
