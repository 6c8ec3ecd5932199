/*
 * Shows the boost packages for one ad and opens the payment step when a package is chosen. In
 * onCreate it builds a dependency component from the application, injects the presenter, and
 * attaches this fragment as the presenter's view. On each start it asks for packages by ad id, and
 * results arrive through the view callbacks. The last result is kept in the static pModel so
 * onResume can rebuild the list. Choosing a package replaces this fragment with a
 * BoostPaymentFragment on the back stack.
 */
package olx.modules.boost.presentation.views.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import javax.inject.Inject;

import olx.modules.boost.data.models.response.BoostPackageModel;
import olx.modules.boost.data.models.response.BoostPurchaseModel;
import olx.modules.boost.dependency.HasBoostComponent;
import olx.modules.boost.presentation.presenters.BoostPackagePresenter;
import olx.modules.boost.presentation.views.BoostPackageView;
import olx.modules.boost.presentation.views.BoostPurchaseView;
import olx.modules.boost.presentation.views.adapter.BoostPackageAdapter;
import olx.modules.boost.presentation.views.listener.PurchaseCallback;
import olx.modules.boost.util.DialogUtil;
import olx.presentation.BaseProgressFragment;

import ph.com.ralbevo.app.R;
import ph.norravia.dependency.OlxPhBoostActivityComponent;
import ph.norravia.dependency.OlxPhBoostComponent;

import pl.velvolin.logic.myad.AdControllerDetails;

import retrofit.RetrofitError;

public class BoostPackagesFragment extends BaseProgressFragment implements BoostPackageView, BoostPurchaseView, PurchaseCallback {

    private RecyclerView recyclerView;
    /**
     * Static, so the last loaded packages outlive this instance; a newly created instance clears
     * them so another ad's packages are never shown.
     */
    public static BoostPackageModel pModel;
    /**
     * Read only from the "ad" argument. A URL-based instance leaves this null, so onStart fetches
     * nothing for it.
     */
    private AdControllerDetails ad;
    private OlxPhBoostActivityComponent boostActivityComponent;
    private Bundle mBundleRecyclerViewState;
    private BoostPackageAdapter adapter;

    @Inject
    BoostPackagePresenter boostPackagePresenter;

    public static BoostPackagesFragment newInstanceById(AdControllerDetails adId, String referrer) {
        BoostPackagesFragment fragment = new BoostPackagesFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("ad", adId);
        bundle.putString("referrer", referrer);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static BoostPackagesFragment newInstanceByUrl(String adUrl, String referrer) {
        BoostPackagesFragment fragment = new BoostPackagesFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", adUrl);
        bundle.putString("referrer", referrer);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boostActivityComponent = ((OlxPhBoostComponent)((HasBoostComponent) getActivity().getApplication()).getBoostComponent()).plusOlxPhActivityComponent();
        ad = getArguments().getParcelable("ad");
        // A null savedInstanceState means a fresh instance rather than one being recreated, so
        // only a fresh instance drops the previous result.
        if (savedInstanceState == null) pModel = null;
        // Injection must come before attachView, because boostPackagePresenter is null until the
        // injector sets it.
        boostActivityComponent.inject(this);
        boostPackagePresenter.attachView(this);
        boostPackagePresenter.attachLoaderManager(getLoaderManager());

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (ad != null) {
            // Runs on every start, so returning to this screen requests the packages again.
            boostPackagePresenter.getBoostPackages(ad.id);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both checks are needed: the list view exists only after onCreateView, and pModel exists
        // only after a result or from an earlier instance.
        if (recyclerView != null && pModel != null) {
            loadAdapter(pModel);
            refreshAdapter();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View fragment = inflater.inflate(R.layout.fragment_boost_packages, container, false);
        recyclerView = (RecyclerView) fragment.findViewById(R.id.recylerViewBoost);
        // The application context is used for the layout manager rather than the activity.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        ImageView imageBackground = (ImageView) fragment.findViewById(R.id.backgroundOverlay);
        // Raises the overlay image above its siblings in the layout, including the package list.
        imageBackground.bringToFront();
        return fragment;
    }

    @Override
    protected void performInjection() {

    }

    @Override
    protected void initialize() {

    }

    @Override
    public void showLoading() {
        showProgress(getString(R.string.please_wait_display));
    }

    @Override
    public void hideLoading() {
        hideProgress();
    }

    /**
     * The network and server failure handlers both show the RetrofitError's own message, while
     * unknown exceptions show a generic string resource.
     */
    @Override
    public void setLoadFailedWithNetworkError(RetrofitError error) {
        Toast.makeText(getContext(), error.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void setLoadFailedWithErrorFromServer(RetrofitError error) {
        Toast.makeText(getContext(), error.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void setLoadFailedWithUnknownExceptionError(Exception e) {
        Toast.makeText(getContext(), getString(R.string.error_default), Toast.LENGTH_LONG).show();
    }

    @Override
    public void displayBoostPackagesResult(BoostPackageModel boostPackageModel) {
        // The result is stored before the empty check, so onResume can still rebuild from an empty
        // model.
        pModel = boostPackageModel;
        if (pModel.data.indexes.size() == 0) {
            // An empty package list gets a dialog instead of an adapter, and this fragment is
            // passed to the dialog helper.
            DialogUtil.displayNoAvailablePackageDialog(getActivity(), this);
        } else {
            loadAdapter(boostPackageModel);
        }
    }

    private void loadAdapter(BoostPackageModel boostPackageModel) {
        // A new adapter is built each time, taking the list and the credits string from the model.
        adapter = new BoostPackageAdapter(boostPackageModel.data.indexes, this, boostPackageModel.data.credits);
        recyclerView.setAdapter(adapter);
        refreshAdapter();
    }

    private void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void displayPurchaseResult(BoostPurchaseModel boostPackageModel) {

    }

    @Override
    public void onPurchaseItem(BoostPackageModel.Data.Indexes item, int position, String credits) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // getId() is the container this fragment sits in, so the payment fragment takes its place
        // there. The transaction is stored under the name "boostPackagesFragment" so Back returns
        // to this list.
        transaction.replace(getId(), BoostPaymentFragment.startFragment(item, this.ad, position, credits));
        transaction.addToBackStack("boostPackagesFragment");
        transaction.commit();
    }

}
