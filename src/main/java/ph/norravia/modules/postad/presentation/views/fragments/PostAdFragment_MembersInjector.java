/*
 * Injects nine dependencies into PostAdFragment: a last-location cache, presenters for posting,
 * location, reused categories, added data, category auto-suggestion and price suggestion, plus the
 * form and dependant parameter controllers. Each has its own provider field. The constructor and
 * create take the providers in one fixed order, injectMembers assigns all nine, and each static
 * inject method assigns one. Values come from the providers only when injection runs, one get call
 * per field.
 */
package ph.norravia.modules.postad.presentation.views.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import olx.modules.geolocation.data.utils.ExternalizableCache;

import ph.norravia.modules.postad.presentation.presenters.AddingDataPresenter;
import ph.norravia.modules.postad.presentation.presenters.AutoSuggestCategoryPresenter;
import ph.norravia.modules.postad.presentation.presenters.GetLocationPresenter;
import ph.norravia.modules.postad.presentation.presenters.PostAdPresenter;
import ph.norravia.modules.postad.presentation.presenters.PostadDependantParametersController;
import ph.norravia.modules.postad.presentation.presenters.PostadFormController;
import ph.norravia.modules.postad.presentation.presenters.PriceSuggestionPresenter;
import ph.norravia.modules.postad.presentation.presenters.ReusedCategoriesPresenter;

public final class PostAdFragment_MembersInjector implements MembersInjector<PostAdFragment> {
  /**
   * The cache type comes from the geolocation module; its value goes into the fragment's
   * mLastLocationCache field.
   */
  private final Provider<ExternalizableCache> mLastLocationCacheProvider;

  private final Provider<PostAdPresenter> mPostAdPresenterProvider;

  private final Provider<GetLocationPresenter> mGetLocationPresenterProvider;

  private final Provider<ReusedCategoriesPresenter> mReusedCategoriesPresenterProvider;

  private final Provider<PostadFormController> mPostadFormControllerProvider;

  private final Provider<PostadDependantParametersController>
      mDependantParametersControllerProvider;

  private final Provider<AddingDataPresenter> mAddingDataPresenterProvider;

  private final Provider<AutoSuggestCategoryPresenter> mAutoSuggestCategoryPresenterProvider;

  private final Provider<PriceSuggestionPresenter> mPriceSuggestionPresenterProvider;

  /**
   * All nine provider types differ, so passing arguments in the wrong order does not compile
   * instead of silently swapping fields.
   */
  public PostAdFragment_MembersInjector(
      Provider<ExternalizableCache> mLastLocationCacheProvider,
      Provider<PostAdPresenter> mPostAdPresenterProvider,
      Provider<GetLocationPresenter> mGetLocationPresenterProvider,
      Provider<ReusedCategoriesPresenter> mReusedCategoriesPresenterProvider,
      Provider<PostadFormController> mPostadFormControllerProvider,
      Provider<PostadDependantParametersController> mDependantParametersControllerProvider,
      Provider<AddingDataPresenter> mAddingDataPresenterProvider,
      Provider<AutoSuggestCategoryPresenter> mAutoSuggestCategoryPresenterProvider,
      Provider<PriceSuggestionPresenter> mPriceSuggestionPresenterProvider) {
    // Each assert guards only when assertions are enabled; in a normal run a null provider is
    // stored and fails later, when injection calls its get.
    assert mLastLocationCacheProvider != null;
    this.mLastLocationCacheProvider = mLastLocationCacheProvider;
    assert mPostAdPresenterProvider != null;
    this.mPostAdPresenterProvider = mPostAdPresenterProvider;
    assert mGetLocationPresenterProvider != null;
    this.mGetLocationPresenterProvider = mGetLocationPresenterProvider;
    assert mReusedCategoriesPresenterProvider != null;
    this.mReusedCategoriesPresenterProvider = mReusedCategoriesPresenterProvider;
    assert mPostadFormControllerProvider != null;
    this.mPostadFormControllerProvider = mPostadFormControllerProvider;
    assert mDependantParametersControllerProvider != null;
    this.mDependantParametersControllerProvider = mDependantParametersControllerProvider;
    assert mAddingDataPresenterProvider != null;
    this.mAddingDataPresenterProvider = mAddingDataPresenterProvider;
    assert mAutoSuggestCategoryPresenterProvider != null;
    this.mAutoSuggestCategoryPresenterProvider = mAutoSuggestCategoryPresenterProvider;
    assert mPriceSuggestionPresenterProvider != null;
    this.mPriceSuggestionPresenterProvider = mPriceSuggestionPresenterProvider;
  }

  /**
   * Static factory with the same parameter order as the constructor; it adds no checks of its own.
   */
  public static MembersInjector<PostAdFragment> create(
      Provider<ExternalizableCache> mLastLocationCacheProvider,
      Provider<PostAdPresenter> mPostAdPresenterProvider,
      Provider<GetLocationPresenter> mGetLocationPresenterProvider,
      Provider<ReusedCategoriesPresenter> mReusedCategoriesPresenterProvider,
      Provider<PostadFormController> mPostadFormControllerProvider,
      Provider<PostadDependantParametersController> mDependantParametersControllerProvider,
      Provider<AddingDataPresenter> mAddingDataPresenterProvider,
      Provider<AutoSuggestCategoryPresenter> mAutoSuggestCategoryPresenterProvider,
      Provider<PriceSuggestionPresenter> mPriceSuggestionPresenterProvider) {
    return new PostAdFragment_MembersInjector(
        mLastLocationCacheProvider,
        mPostAdPresenterProvider,
        mGetLocationPresenterProvider,
        mReusedCategoriesPresenterProvider,
        mPostadFormControllerProvider,
        mDependantParametersControllerProvider,
        mAddingDataPresenterProvider,
        mAutoSuggestCategoryPresenterProvider,
        mPriceSuggestionPresenterProvider);
  }

  @Override
  public void injectMembers(PostAdFragment instance) {
    // The null check comes before any provider call, so a null fragment never triggers creation of
    // presenters or controllers.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned top to bottom; if one provider throws, fields above it keep their new
    // values and fields below keep what they held before.
    instance.mLastLocationCache = mLastLocationCacheProvider.get();
    instance.mPostAdPresenter = mPostAdPresenterProvider.get();
    instance.mGetLocationPresenter = mGetLocationPresenterProvider.get();
    instance.mReusedCategoriesPresenter = mReusedCategoriesPresenterProvider.get();
    instance.mPostadFormController = mPostadFormControllerProvider.get();
    instance.mDependantParametersController = mDependantParametersControllerProvider.get();
    instance.mAddingDataPresenter = mAddingDataPresenterProvider.get();
    instance.mAutoSuggestCategoryPresenter = mAutoSuggestCategoryPresenterProvider.get();
    instance.mPriceSuggestionPresenter = mPriceSuggestionPresenterProvider.get();
  }

  /**
   * This and the other static helpers set a single field without checking the fragment for null;
   * because the provider's get runs before the field write, a null fragment still creates the
   * value before the NullPointerException.
   */
  public static void injectMLastLocationCache(
      PostAdFragment instance, Provider<ExternalizableCache> mLastLocationCacheProvider) {
    instance.mLastLocationCache = mLastLocationCacheProvider.get();
  }

  /**
   * Useful when only the post-ad presenter must be replaced, for example with a provider returning
   * a test double.
   */
  public static void injectMPostAdPresenter(
      PostAdFragment instance, Provider<PostAdPresenter> mPostAdPresenterProvider) {
    instance.mPostAdPresenter = mPostAdPresenterProvider.get();
  }

  /**
   * Each call makes a new get on the given provider, so calling it again may replace the
   * fragment's presenter with a different instance.
   */
  public static void injectMGetLocationPresenter(
      PostAdFragment instance, Provider<GetLocationPresenter> mGetLocationPresenterProvider) {
    instance.mGetLocationPresenter = mGetLocationPresenterProvider.get();
  }

  /**
   * Overwrites any reused categories presenter that injectMembers assigned earlier.
   */
  public static void injectMReusedCategoriesPresenter(
      PostAdFragment instance,
      Provider<ReusedCategoriesPresenter> mReusedCategoriesPresenterProvider) {
    instance.mReusedCategoriesPresenter = mReusedCategoriesPresenterProvider.get();
  }

  /**
   * The form controller is set independently of the other eight fields, which keep their current
   * values.
   */
  public static void injectMPostadFormController(
      PostAdFragment instance, Provider<PostadFormController> mPostadFormControllerProvider) {
    instance.mPostadFormController = mPostadFormControllerProvider.get();
  }

  /**
   * Takes the dependant parameters provider and writes its value to the fragment's
   * mDependantParametersController.
   */
  public static void injectMDependantParametersController(
      PostAdFragment instance,
      Provider<PostadDependantParametersController> mDependantParametersControllerProvider) {
    instance.mDependantParametersController = mDependantParametersControllerProvider.get();
  }

  /**
   * Like the other helpers, it does not keep the provider; only the value from one get call is
   * stored.
   */
  public static void injectMAddingDataPresenter(
      PostAdFragment instance, Provider<AddingDataPresenter> mAddingDataPresenterProvider) {
    instance.mAddingDataPresenter = mAddingDataPresenterProvider.get();
  }

  /**
   * Assigns only the auto-suggest category presenter; the related location and categories
   * presenters are not touched.
   */
  public static void injectMAutoSuggestCategoryPresenter(
      PostAdFragment instance,
      Provider<AutoSuggestCategoryPresenter> mAutoSuggestCategoryPresenterProvider) {
    instance.mAutoSuggestCategoryPresenter = mAutoSuggestCategoryPresenterProvider.get();
  }

  /**
   * Sets the price suggestion presenter from the given provider, the last of the nine fields
   * injectMembers fills.
   */
  public static void injectMPriceSuggestionPresenter(
      PostAdFragment instance,
      Provider<PriceSuggestionPresenter> mPriceSuggestionPresenterProvider) {
    instance.mPriceSuggestionPresenter = mPriceSuggestionPresenterProvider.get();
  }
}
