/*
 * Shows the results of a ViewUserAdsModel in a two-column vertical staggered grid through
 * UserAdsAdapter. newInstance stores the model under the "userAds" argument key. onCreate reads it
 * back, preferring saved state over arguments, and onSaveInstanceState writes it to the same key.
 * This means onCreateView can build the adapter again after the fragment is recreated.
 */
package olx.modules.userprofile.presentation.views.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import olx.modules.userprofile.R;
import olx.modules.userprofile.data.models.response.ViewUserAdsModel;
import olx.modules.userprofile.presentation.views.adapter.UserAdsAdapter;
import olx.presentation.BaseFragment;

public class UserAdsFragment extends BaseFragment {
    protected View inflatedView;

    protected RecyclerView mGridView;
    protected UserAdsAdapter mAdapter;
    protected ViewUserAdsModel userAdsModel;

    /**
     * The model must be Parcelable; passing it in arguments instead of a constructor lets the
     * system rebuild the fragment with the same data.
     */
    public static UserAdsFragment newInstance(final ViewUserAdsModel viewUserAdsModel) {
        UserAdsFragment fragment = new UserAdsFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("userAds", viewUserAdsModel);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        // Saved state takes precedence over arguments; both use the "userAds" key.
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        }
        else if (args != null) {
            userAdsModel = args.getParcelable("userAds");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        inflatedView = inflater.inflate(R.layout.fragment_user_ads, container, false);
        mGridView = (RecyclerView) inflatedView.findViewById(R.id.grid_view);

        LayoutInflater lInflater = savedInstanceState == null ? getActivity().getLayoutInflater() : null;

        // userAdsModel must be set by now; with no arguments and no saved state it is null, and
        // reading results throws. The results list is shared by reference with the adapter.
        mAdapter = new UserAdsAdapter(getActivity(), userAdsModel.results);
        mGridView.setAdapter(mAdapter);
        // Two spans stacked vertically give each row two cells of varying height.
        mGridView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));

        return inflatedView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("userAds", userAdsModel);
    }

    @Override
    protected void performInjection() {

    }

    @Override
    protected void initialize() {

    }

    /**
     * The null check repeats the caller's test so that other callers can pass a null bundle.
     */
    protected void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            userAdsModel = savedInstanceState.getParcelable("userAds");
        }
    }
}
