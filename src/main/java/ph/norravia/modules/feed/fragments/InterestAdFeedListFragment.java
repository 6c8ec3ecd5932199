/*
 * Narrows the ad feed to the categories in the cached interests model. When no categories are
 * cached, loading is skipped and an empty screen with an add-interest button is shown instead.
 * Each first-page load rebuilds the "category_ids" search field from the cache. Its cache and
 * event bus fields come from the feed child component, which the base onCreate triggers through
 * injectDependencies. The fragment listens on the event bus while its view exists and reloads when
 * interests change.
 */
package ph.norravia.modules.feed.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;
import javax.inject.Named;

import olx.data.repository.cache.CacheableResponse;
import olx.modules.category.data.models.response.InterestsModel;
import olx.modules.category.dependency.modules.GetInterestsModule;
import olx.modules.category.domain.events.InterestsUpdatedEvent;
import olx.presentation.dependency.modules.ActivityModule;

import ph.com.ralbevo.app.R;
import ph.norravia.modules.feed.data.AdFeedType;
import ph.norravia.modules.feed.data.fields.FeedsParameterHelper;
import ph.norravia.modules.feed.dependencies.HasFeedComponent;
import ph.norravia.modules.onboarding.presentation.views.activities.SelectInterestsActivity;

public class InterestAdFeedListFragment extends BaseAdFeedListFragment
        implements View.OnClickListener {

    @Inject
    @Named("interestsCache")
    CacheableResponse interestCache;

    @Inject
    EventBus mEventBus;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registering here and unregistering in onDestroyView are paired, so each view of this
        // retained fragment registers exactly once.
        mEventBus.register(this);
    }

    @Override
    public void onDestroyView() {
        mEventBus.unregister(this);
        super.onDestroyView();
    }

    /**
     * The application must implement HasFeedComponent, or the cast throws ClassCastException. Each
     * call builds a new child component to inject this fragment.
     */
    @Override
    protected void injectDependencies() {
        ((HasFeedComponent) getActivity().getApplication())
                .getFeedComponent()
                .plusAdFeedList(new ActivityModule(getActivity()), getInterestsModule())
                .inject(this);
    }

    public GetInterestsModule getInterestsModule() {
        return new GetInterestsModule();
    }

    @Override
    public View createEmptyDataContainer(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ad_feeds_interest_empty, container, false);
        view.findViewById(R.id.add_interest_button).setOnClickListener(this);
        return view;
    }

    @Override
    public void loadData() {
        InterestsModel m = (InterestsModel) interestCache.get(null);
        // A null model, a null category list or an empty one shows the empty container instead of
        // starting a load.
        if (m == null || m.categories == null || m.categories.isEmpty()) {
            showEmptyDataContainer();
        }else {
            super.loadData();
        }
    }

    @Override
    public void loadFirstChunkOfData() {
        // The map is cleared first, so an old "category_ids" value is not sent when the cache no
        // longer has categories.
        mSearchFields.clear();
        InterestsModel m = (InterestsModel) interestCache.get(null);

        if(m != null){
            FeedsParameterHelper.addInterestParameters(mSearchFields, m);
        }

        super.loadFirstChunkOfData();
    }

    @Override
    public AdFeedType getFeedType() {
        return AdFeedType.Interests;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.add_interest_button) {
            SelectInterestsActivity.startActivity(getActivity(), "Feed");
        }
    }

    /**
     * The EventBus calls onEventMainThread methods on the main thread. A change of interests
     * restarts loading from the first page with the new categories.
     */
    public void onEventMainThread(InterestsUpdatedEvent event) {
        reloadInitialData();
    }
}
