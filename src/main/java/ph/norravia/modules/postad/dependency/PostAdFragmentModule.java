/*
 * Supplies the per-fragment objects for the post-ad screens: presenters, form controllers, and the
 * loaders and data stores behind price suggestion, reused categories and ad-slot consumption. Each
 * data store receives the service, the API version string "v2", an OAuth manager and two mappers,
 * the second always the one named badRequestDataMapper. Loaders wrap a data store, and presenters
 * either take a loader provider or are concrete implementations resolved by constructor injection.
 * Methods marked FragmentScope yield one shared instance per subcomponent, while the unscoped ones
 * build a fresh object on each request.
 */
package ph.norravia.modules.postad.dependency;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.birbit.android.jobqueue.JobManager;

import dagger.Module;
import dagger.Provides;

import de.greenrobot.event.EventBus;

import javax.inject.Named;
import javax.inject.Provider;

import olx.data.responses.mappers.ApiToDataMapper;
import olx.modules.geolocation.data.utils.ExternalizableCache;
import olx.modules.geolocation.domain.repository.GetPlaceRepository;
import olx.modules.openapi.data.oauth.net.OAuthManager;
import olx.presentation.dependency.FragmentScope;

import ph.norravia.modules.postad.data.contracts.PostAdService;
import ph.norravia.modules.postad.data.datasource.ConsumeAdSlotDataStore;
import ph.norravia.modules.postad.data.datasource.PriceSuggestionDataStore;
import ph.norravia.modules.postad.data.datasource.ReusedCategoriesDataStore;
import ph.norravia.modules.postad.data.datasource.openapi2.consumeadslot.OpenApiConsumeAdSlotDataStore;
import ph.norravia.modules.postad.data.datasource.openapi2.pricesuggestion.OpenApiPriceSuggestionDataStore;
import ph.norravia.modules.postad.data.datasource.openapi2.reusedslot.OpenApiReusedCategoriesDataStore;
import ph.norravia.modules.postad.data.models.request.PriceSuggestionRequest;
import ph.norravia.modules.postad.domain.interactors.ConsumeAdSlotLoader;
import ph.norravia.modules.postad.domain.interactors.PriceSuggestionLoader;
import ph.norravia.modules.postad.domain.interactors.ReusedCategoriesLoader;
import ph.norravia.modules.postad.presentation.presenters.AddingDataPresenter;
import ph.norravia.modules.postad.presentation.presenters.AddingDataPresenterImpl;
import ph.norravia.modules.postad.presentation.presenters.AutoSuggestCategoryPresenter;
import ph.norravia.modules.postad.presentation.presenters.ConsumeAdSlotPresenter;
import ph.norravia.modules.postad.presentation.presenters.ConsumeAdSlotPresenterImpl;
import ph.norravia.modules.postad.presentation.presenters.GetLocationPresenter;
import ph.norravia.modules.postad.presentation.presenters.PostAdPresenter;
import ph.norravia.modules.postad.presentation.presenters.PostAdPresenterImpl;
import ph.norravia.modules.postad.presentation.presenters.PostadDependantParametersController;
import ph.norravia.modules.postad.presentation.presenters.PostadFormController;
import ph.norravia.modules.postad.presentation.presenters.PriceSuggestionPresenter;
import ph.norravia.modules.postad.presentation.presenters.ReusedCategoriesPresenter;
import ph.norravia.modules.postad.presentation.presenters.ReusedCategoriesPresenterImpl;

@Module
@FragmentScope
public class PostAdFragmentModule {

  /**
   * Fragment handed only to the dependant-parameters controller, kept for the module's lifetime.
   */
  Fragment mFragment;
  /**
   * Edit-mode flag read only by the form controller provider.
   */
  boolean mIsEditing;

  /**
   * Both values are fixed here, so a different fragment or mode needs a new module instance and
   * therefore a new subcomponent.
   */
  public PostAdFragmentModule(Fragment fragment, boolean isEditing) {
    mFragment = fragment;
    mIsEditing = isEditing;
  }

  /**
   * Scoped so that the fragments and the GetLocationPresenter below all receive the same
   * PostAdPresenter within one subcomponent.
   */
  @FragmentScope
  @Provides PostAdPresenter providePostAdPresenter(Context context) {
    return new PostAdPresenterImpl(context);
  }

  /**
   * Receives the same scoped PostAdPresenter the fragments get, plus the cache bound under the
   * name lastLocationCache rather than any other ExternalizableCache.
   */
  @FragmentScope
  @Provides GetLocationPresenter provideGetLocationPresenter(
      Context context,
      PostAdPresenter postAdPresenter,
      JobManager jobManager,
      EventBus eventBus,
      @Named("lastLocationCache") ExternalizableCache lastLocationCache,
      GetPlaceRepository getPlaceRepository
  ) {
    return new GetLocationPresenter(
        context, postAdPresenter, jobManager, eventBus, lastLocationCache, getPlaceRepository);
  }

  /**
   * Passes the edit flag stored at construction; scoped, so one controller is shared per
   * subcomponent.
   */
  @FragmentScope
  @Provides PostadFormController providePostAdFormController() {
    return new PostadFormController(mIsEditing);
  }

  /**
   * Uses the fragment given to this module's constructor, not an injected one.
   */
  @FragmentScope
  @Provides PostadDependantParametersController providePostAdDependantsController() {
    return new PostadDependantParametersController(mFragment);
  }

  @FragmentScope
  @Provides
  AddingDataPresenter provideAddingDataPresenter(Context context){
    return new AddingDataPresenterImpl(context);
  }

  @FragmentScope
  @Provides
  AutoSuggestCategoryPresenter provideAutoSuggestCategoryPresenter(Context context){
    return new AutoSuggestCategoryPresenter(context);
  }

  /**
   * Scoped, so every PriceSuggestionLoader built within one subcomponent wraps this same store.
   * The two mappers share the type ApiToDataMapper and are told apart only by their names.
   */
  @FragmentScope
  @Provides
  PriceSuggestionDataStore providePriceSuggestionDataStore(
      final Context context,
      final PostAdService postAdService,
      @Named("oAuthManager") final OAuthManager oAuthManager,
      @Named("priceSuggestionDataMapper") final ApiToDataMapper responseMapper,
      @Named("badRequestDataMapper") final ApiToDataMapper badRequestMapper
  ) {
    return new OpenApiPriceSuggestionDataStore(context, "v2", postAdService, oAuthManager,
        responseMapper, badRequestMapper);
  }

  /**
   * Unscoped, so each request yields a new loader around the shared store; the presenter takes it
   * through a Provider and can pull a fresh loader on each get call.
   */
  @Provides
  PriceSuggestionLoader providePriceSuggestionLoader(
      Context context, PriceSuggestionDataStore priceSuggestionDataStore) {
    return new PriceSuggestionLoader(context, priceSuggestionDataStore);
  }

  /**
   * Built once per subcomponent, and the request object it receives comes from the unscoped
   * provider below, so it is a new one.
   */
  @FragmentScope
  @Provides
  PriceSuggestionPresenter providePriceSuggestionPresenter(
      Context context, Provider<PriceSuggestionLoader> loaderProvider,
      PriceSuggestionRequest request) {
    return new PriceSuggestionPresenter(context, loaderProvider, request);
  }

  /**
   * Returns an empty request from the no-argument constructor; unscoped, so each injection site
   * gets its own object.
   */
  @Provides
  PriceSuggestionRequest providePriceSuggestionRequest() {
    return new PriceSuggestionRequest();
  }

  /**
   * Takes the store bound under the name reusedCategoriesDataStore; since both bindings are
   * unscoped, each loader request also builds a new store.
   */
  @Provides
  ReusedCategoriesLoader provideReusedCategoriesLoader(
      Context context,
      @Named("reusedCategoriesDataStore") ReusedCategoriesDataStore reusedCategoriesDataStore) {
    return new ReusedCategoriesLoader(context, reusedCategoriesDataStore);
  }

  /**
   * Binds the interface to ReusedCategoriesPresenterImpl, which Dagger builds through its
   * injectable constructor; this method adds no scope, so the lifetime depends on that class
   * alone.
   */
  @Provides
  ReusedCategoriesPresenter provideReusedCategoriesPresenter(
      ReusedCategoriesPresenterImpl reusedCategoriesPresenter) {
    return reusedCategoriesPresenter;
  }

  /**
   * Unlike the price-suggestion store, this one also receives the string bound as accessTokenData,
   * and it is unscoped.
   */
  @Provides
  @Named("reusedCategoriesDataStore")
  ReusedCategoriesDataStore provideReusedCategoriesDataStore(Context context,
      PostAdService postAdService, @Named("accessTokenData") String accessTokenData,
      @Named("oAuthManager") OAuthManager oAuthManager,
      @Named("reusedCategoriesDataMapper") ApiToDataMapper responseMapper,
      @Named("badRequestDataMapper") ApiToDataMapper badRequestMapper) {
    return new OpenApiReusedCategoriesDataStore(context, "v2", postAdService, accessTokenData,
        oAuthManager, responseMapper, badRequestMapper);
  }

  /**
   * Mirrors the reused-categories loader: unscoped, taking the store named consumeAdSlotDataStore.
   */
  @Provides
  ConsumeAdSlotLoader provideConsumeAdSlotLoader(Context context,
      @Named("consumeAdSlotDataStore") ConsumeAdSlotDataStore consumeAdSlotDataStore) {
    return new ConsumeAdSlotLoader(context, consumeAdSlotDataStore);
  }

  /**
   * Binds the interface to the injectable ConsumeAdSlotPresenterImpl without adding a scope.
   */
  @Provides
  ConsumeAdSlotPresenter provideConsumeAdSlotPresenter(
      ConsumeAdSlotPresenterImpl consumeAdSlotPresenter) {
    return consumeAdSlotPresenter;
  }

  /**
   * Same arguments as the reused-categories store, but responses go through the
   * consumeAdSlotDataMapper.
   */
  @Provides
  @Named("consumeAdSlotDataStore")
  ConsumeAdSlotDataStore provideConsumeAdSlotDataStore(Context context,
      PostAdService postAdService, @Named("accessTokenData") String accessTokenData,
      @Named("oAuthManager") OAuthManager oAuthManager,
      @Named("consumeAdSlotDataMapper") ApiToDataMapper responseMapper,
      @Named("badRequestDataMapper") ApiToDataMapper badRequestMapper) {
    return new OpenApiConsumeAdSlotDataStore(context, "v2", postAdService, accessTokenData,
        oAuthManager, responseMapper, badRequestMapper);
  }

}
