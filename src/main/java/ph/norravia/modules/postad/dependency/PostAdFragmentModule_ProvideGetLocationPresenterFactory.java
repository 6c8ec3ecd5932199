/*
 * Factory that assembles a GetLocationPresenter from six providers: context, the post-ad
 * presenter, a job manager, an event bus, the last-location cache and a place repository. Each get
 * resolves all six and calls provideGetLocationPresenter with them in that order, then rejects a
 * null result. The binding is fragment-scoped in the module, so the component wraps this factory
 * to build the presenter once per subcomponent.
 */
package ph.norravia.modules.postad.dependency;

import android.content.Context;

import com.birbit.android.jobqueue.JobManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

import olx.modules.geolocation.data.utils.ExternalizableCache;
import olx.modules.geolocation.domain.repository.GetPlaceRepository;

import ph.norravia.modules.postad.presentation.presenters.GetLocationPresenter;
import ph.norravia.modules.postad.presentation.presenters.PostAdPresenter;

public final class PostAdFragmentModule_ProvideGetLocationPresenterFactory implements Factory<GetLocationPresenter> {
  private final PostAdFragmentModule module;
  private final Provider<Context> contextProvider;
  /**
   * Resolves to the same scoped PostAdPresenter the fragments receive, so the location presenter
   * and the fragments share one instance.
   */
  private final Provider<PostAdPresenter> postAdPresenterProvider;
  private final Provider<JobManager> jobManagerProvider;
  private final Provider<EventBus> eventBusProvider;
  /**
   * Must supply the cache bound under the name lastLocationCache; the qualifier is applied where
   * create is called, not here.
   */
  private final Provider<ExternalizableCache> lastLocationCacheProvider;
  private final Provider<GetPlaceRepository> getPlaceRepositoryProvider;

  /**
   * Only stores the providers; no dependency is resolved until get.
   */
  public PostAdFragmentModule_ProvideGetLocationPresenterFactory(PostAdFragmentModule module, Provider<Context> contextProvider, Provider<PostAdPresenter> postAdPresenterProvider, Provider<JobManager> jobManagerProvider, Provider<EventBus> eventBusProvider, Provider<ExternalizableCache> lastLocationCacheProvider, Provider<GetPlaceRepository> getPlaceRepositoryProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert postAdPresenterProvider != null;
    this.postAdPresenterProvider = postAdPresenterProvider;
    assert jobManagerProvider != null;
    this.jobManagerProvider = jobManagerProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert lastLocationCacheProvider != null;
    this.lastLocationCacheProvider = lastLocationCacheProvider;
    assert getPlaceRepositoryProvider != null;
    this.getPlaceRepositoryProvider = getPlaceRepositoryProvider;
  }

  @Override 
  public GetLocationPresenter get() {  
    // Arguments keep the module method's parameter order; each provider call may create a new
    // object when that binding is unscoped.
    return Preconditions.checkNotNull(
        module.provideGetLocationPresenter(contextProvider.get(), postAdPresenterProvider.get(), jobManagerProvider.get(), eventBusProvider.get(), lastLocationCacheProvider.get(), getPlaceRepositoryProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetLocationPresenter> create(PostAdFragmentModule module, Provider<Context> contextProvider, Provider<PostAdPresenter> postAdPresenterProvider, Provider<JobManager> jobManagerProvider, Provider<EventBus> eventBusProvider, Provider<ExternalizableCache> lastLocationCacheProvider, Provider<GetPlaceRepository> getPlaceRepositoryProvider) {  
    return new PostAdFragmentModule_ProvideGetLocationPresenterFactory(module, contextProvider, postAdPresenterProvider, jobManagerProvider, eventBusProvider, lastLocationCacheProvider, getPlaceRepositoryProvider);
  }
}
