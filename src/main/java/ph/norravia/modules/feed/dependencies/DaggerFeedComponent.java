/*
 * Builds the feed dependency graph. The Builder collects the data, interests, event bus and app
 * component modules, and build() checks that they are present. The constructor then creates the
 * provider chains once. The context comes from the app component and feeds Android shared
 * preferences, then the app's preference wrapper, then the interests cache. The cache and the
 * event bus are wrapped in DoubleCheck, so each component instance hands out one shared object of
 * each. plusAdFeedList opens a child component that reuses these parent providers to fill fields
 * of the two feed fragments.
 */
package ph.norravia.modules.feed.dependencies;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

import olx.data.DataModule;
import olx.data.DataModule_ProvideOlxSharedPreferencesFactory;
import olx.data.DataModule_ProvideSharedPreferencesFactory;
import olx.data.preferences.OlxSharedPreferences;
import olx.data.repository.cache.CacheableResponse;
import olx.modules.category.dependency.modules.GetInterestsModule;
import olx.modules.category.dependency.modules.InterestsModule;
import olx.modules.category.dependency.modules.InterestsModule_ProvideInterestsCacheFactory;
import olx.presentation.dependency.components.AppComponent;
import olx.presentation.dependency.modules.ActivityModule;
import olx.presentation.dependency.modules.EventBusModule;
import olx.presentation.dependency.modules.EventBusModule_ProvideEventBusFactory;

import ph.norravia.modules.feed.fragments.AdFeedFragment;
import ph.norravia.modules.feed.fragments.AdFeedFragment_MembersInjector;
import ph.norravia.modules.feed.fragments.InterestAdFeedListFragment;
import ph.norravia.modules.feed.fragments.InterestAdFeedListFragment_MembersInjector;

public final class DaggerFeedComponent implements FeedComponent {
  private Provider<CacheableResponse> provideInterestsCacheProvider;

  private Provider<EventBus> provideEventBusProvider;

  private Provider<OlxSharedPreferences> provideOlxSharedPreferencesProvider;

  private Provider<Context> contextProvider;

  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  private DaggerFeedComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider is created before any provider that takes it as input, so the order context,
   * preferences, preference wrapper, interests cache must be kept.
   */
  private void initialize(final Builder builder) {

    // The context is read from the app component on every get(). A null result fails at once with
    // a NullPointerException carrying the given message.
    this.contextProvider =
        new Factory<Context>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Context get() {
            return Preconditions.checkNotNull(
                appComponent.context(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // The two preference providers are not wrapped in DoubleCheck, so every get() on them goes
    // back to the data module.
    this.provideSharedPreferencesProvider =
        DataModule_ProvideSharedPreferencesFactory.create(builder.dataModule, contextProvider);

    this.provideOlxSharedPreferencesProvider =
        DataModule_ProvideOlxSharedPreferencesFactory.create(
            builder.dataModule, provideSharedPreferencesProvider);

    // DoubleCheck keeps the first cache it obtains, so every fragment injected through this
    // component sees the same interests cache.
    this.provideInterestsCacheProvider =
        DoubleCheck.provider(
            InterestsModule_ProvideInterestsCacheFactory.create(
                builder.interestsModule, provideOlxSharedPreferencesProvider));

    // The event bus is also held once per component, so the registered fragment and any poster
    // obtained here share one bus.
    this.provideEventBusProvider =
        DoubleCheck.provider(EventBusModule_ProvideEventBusFactory.create(builder.eventBusModule));
  }

  /**
   * Each call creates a fresh child component. Both modules must be non-null, or its constructor
   * throws.
   */
  @Override
  public InterestAdFeedListFragmentComponent plusAdFeedList(
      ActivityModule activityModule, GetInterestsModule getInterestsModule) {
    return new InterestAdFeedListFragmentComponentImpl(activityModule, getInterestsModule);
  }

  private final class InterestAdFeedListFragmentComponentImpl
      implements InterestAdFeedListFragmentComponent {
    private final ActivityModule activityModule;

    private final GetInterestsModule getInterestsModule;

    private MembersInjector<InterestAdFeedListFragment> interestAdFeedListFragmentMembersInjector;

    private MembersInjector<AdFeedFragment> adFeedFragmentMembersInjector;

    private InterestAdFeedListFragmentComponentImpl(
        ActivityModule activityModuleParam, GetInterestsModule getInterestsModuleParam) {
      this.activityModule = Preconditions.checkNotNull(activityModuleParam);
      this.getInterestsModule = Preconditions.checkNotNull(getInterestsModuleParam);
      initialize();
    }

    private void initialize() {

      // The interest list fragment receives both the cache and the event bus, while AdFeedFragment
      // receives only the cache. Both draw on the parent's shared providers.
      this.interestAdFeedListFragmentMembersInjector =
          InterestAdFeedListFragment_MembersInjector.create(
              provideInterestsCacheProvider, provideEventBusProvider);

      this.adFeedFragmentMembersInjector =
          AdFeedFragment_MembersInjector.create(provideInterestsCacheProvider);
    }

    @Override
    public void inject(InterestAdFeedListFragment feedListFragment) {
      interestAdFeedListFragmentMembersInjector.injectMembers(feedListFragment);
    }

    @Override
    public void inject(AdFeedFragment feedFragment) {
      adFeedFragmentMembersInjector.injectMembers(feedFragment);
    }
  }

  public static final class Builder {
    private InterestsModule interestsModule;

    private DataModule dataModule;

    private EventBusModule eventBusModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * The data, interests and app component modules are required and throw IllegalStateException
     * naming the missing class. The event bus module is the only one given a default instance.
     */
    public FeedComponent build() {
      if (dataModule == null) {
        throw new IllegalStateException(DataModule.class.getCanonicalName() + " must be set");
      }
      if (interestsModule == null) {
        throw new IllegalStateException(InterestsModule.class.getCanonicalName() + " must be set");
      }
      if (eventBusModule == null) {
        this.eventBusModule = new EventBusModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFeedComponent(this);
    }

    /**
     * Each setter rejects null through Preconditions, so a field can only still be null at build()
     * if its setter was never called.
     */
    public Builder interestsModule(InterestsModule interestsModule) {
      this.interestsModule = Preconditions.checkNotNull(interestsModule);
      return this;
    }

    public Builder dataModule(DataModule dataModule) {
      this.dataModule = Preconditions.checkNotNull(dataModule);
      return this;
    }

    public Builder eventBusModule(EventBusModule eventBusModule) {
      this.eventBusModule = Preconditions.checkNotNull(eventBusModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
