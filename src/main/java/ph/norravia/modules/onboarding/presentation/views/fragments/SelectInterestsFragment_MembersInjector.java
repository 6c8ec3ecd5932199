/*
 * Fills the injected fields of a SelectInterestsFragment from nine providers: three presenters,
 * two request models, an icon map keyed by integer, minimum and maximum interest counts, and a set
 * of excluded category ids. The providers are handed in once, through the constructor or create,
 * and kept for the injector's lifetime. injectMembers then pulls one value from each and writes it
 * straight into the fragment's fields. The static inject methods do the same for a single field
 * when the caller holds the provider itself.
 */
package ph.norravia.modules.onboarding.presentation.views.fragments;

import dagger.MembersInjector;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import olx.modules.category.data.models.request.CategoryRequestModel;
import olx.modules.category.data.models.request.InterestsRequestModel;
import olx.modules.category.presentation.presenter.CategoriesPresenter;
import olx.modules.category.presentation.presenter.GetInterestsPresenter;
import olx.modules.category.presentation.presenter.SaveInterestsPresenter;

import ph.norravia.modules.onboarding.dependency.OnboardingModule;

/**
 * One injector can serve any number of fragments, because it keeps no per-fragment state and reads
 * its providers again on every injection.
 */
public final class SelectInterestsFragment_MembersInjector implements MembersInjector<SelectInterestsFragment> {
  private final Provider<CategoriesPresenter> mCategoriesPresenterProvider;

  private final Provider<SaveInterestsPresenter> mSaveInterestsPresenterProvider;

  private final Provider<GetInterestsPresenter> mGetInterestsPresenterProvider;

  private final Provider<InterestsRequestModel> mInterestsRequestModelProvider;

  private final Provider<CategoryRequestModel> mCategoryRequestModelProvider;

  private final Provider<Map<Integer, OnboardingModule.InterestIcon>> mIconMapProvider;

  private final Provider<Integer> mMinimumInterestsProvider;

  private final Provider<Integer> mMaximumInterestsProvider;

  private final Provider<Set<Integer>> mExcludedCategoryIdsProvider;

  public SelectInterestsFragment_MembersInjector(
      Provider<CategoriesPresenter> mCategoriesPresenterProvider, 
      Provider<SaveInterestsPresenter> mSaveInterestsPresenterProvider, 
      Provider<GetInterestsPresenter> mGetInterestsPresenterProvider, 
      Provider<InterestsRequestModel> mInterestsRequestModelProvider, 
      Provider<CategoryRequestModel> mCategoryRequestModelProvider, 
      Provider<Map<Integer, OnboardingModule.InterestIcon>> mIconMapProvider, 
      Provider<Integer> mMinimumInterestsProvider, 
      Provider<Integer> mMaximumInterestsProvider, 
      Provider<Set<Integer>> mExcludedCategoryIdsProvider) {  
    // These null checks run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later, at its first get() inside injectMembers.
    assert mCategoriesPresenterProvider != null;
    this.mCategoriesPresenterProvider = mCategoriesPresenterProvider;
    assert mSaveInterestsPresenterProvider != null;
    this.mSaveInterestsPresenterProvider = mSaveInterestsPresenterProvider;
    assert mGetInterestsPresenterProvider != null;
    this.mGetInterestsPresenterProvider = mGetInterestsPresenterProvider;
    assert mInterestsRequestModelProvider != null;
    this.mInterestsRequestModelProvider = mInterestsRequestModelProvider;
    assert mCategoryRequestModelProvider != null;
    this.mCategoryRequestModelProvider = mCategoryRequestModelProvider;
    assert mIconMapProvider != null;
    this.mIconMapProvider = mIconMapProvider;
    assert mMinimumInterestsProvider != null;
    this.mMinimumInterestsProvider = mMinimumInterestsProvider;
    assert mMaximumInterestsProvider != null;
    this.mMaximumInterestsProvider = mMaximumInterestsProvider;
    assert mExcludedCategoryIdsProvider != null;
    this.mExcludedCategoryIdsProvider = mExcludedCategoryIdsProvider;
  }

  /**
   * Same as calling the constructor. The two Provider<Integer> arguments share a type, so swapping
   * minimum and maximum still compiles. Keep the order: categories, save, get, interests model,
   * category model, icon map, minimum, maximum, excluded ids.
   */
  public static MembersInjector<SelectInterestsFragment> create(
      Provider<CategoriesPresenter> mCategoriesPresenterProvider, 
      Provider<SaveInterestsPresenter> mSaveInterestsPresenterProvider, 
      Provider<GetInterestsPresenter> mGetInterestsPresenterProvider, 
      Provider<InterestsRequestModel> mInterestsRequestModelProvider, 
      Provider<CategoryRequestModel> mCategoryRequestModelProvider, 
      Provider<Map<Integer, OnboardingModule.InterestIcon>> mIconMapProvider, 
      Provider<Integer> mMinimumInterestsProvider, 
      Provider<Integer> mMaximumInterestsProvider, 
      Provider<Set<Integer>> mExcludedCategoryIdsProvider) {
    return new SelectInterestsFragment_MembersInjector(mCategoriesPresenterProvider, mSaveInterestsPresenterProvider, mGetInterestsPresenterProvider, mInterestsRequestModelProvider, mCategoryRequestModelProvider, mIconMapProvider, mMinimumInterestsProvider, mMaximumInterestsProvider, mExcludedCategoryIdsProvider);
  }

  @Override
  public void injectMembers(SelectInterestsFragment instance) {
    // Rejected up front so that no provider is consulted for a null target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider's get() is called once per injection, in field declaration order. If one
    // throws, the fields written before it stay assigned and the later ones keep their previous
    // values.
    instance.mCategoriesPresenter = 
        mCategoriesPresenterProvider.get();
    instance.mSaveInterestsPresenter = 
        mSaveInterestsPresenterProvider.get();
    instance.mGetInterestsPresenter = 
        mGetInterestsPresenterProvider.get();
    instance.mInterestsRequestModel = 
        mInterestsRequestModelProvider.get();
    instance.mCategoryRequestModel = 
        mCategoryRequestModelProvider.get();
    instance.mIconMap = 
        mIconMapProvider.get();
    instance.mMinimumInterests = 
        mMinimumInterestsProvider.get();
    instance.mMaximumInterests = 
        mMaximumInterestsProvider.get();
    instance.mExcludedCategoryIds = 
        mExcludedCategoryIdsProvider.get();
  }

  /**
   * Sets only the categories presenter. Unlike injectMembers, this does not check instance, so a
   * null instance fails with NullPointerException on the field write.
   */
  public static void injectMCategoriesPresenter(
      SelectInterestsFragment instance, 
      Provider<CategoriesPresenter> mCategoriesPresenterProvider) {
    instance.mCategoriesPresenter = mCategoriesPresenterProvider.get();
  }

  public static void injectMSaveInterestsPresenter(
      SelectInterestsFragment instance, 
      Provider<SaveInterestsPresenter> mSaveInterestsPresenterProvider) {
    instance.mSaveInterestsPresenter = mSaveInterestsPresenterProvider.get();
  }

  public static void injectMGetInterestsPresenter(
      SelectInterestsFragment instance, 
      Provider<GetInterestsPresenter> mGetInterestsPresenterProvider) {
    instance.mGetInterestsPresenter = mGetInterestsPresenterProvider.get();
  }

  public static void injectMInterestsRequestModel(
      SelectInterestsFragment instance, 
      Provider<InterestsRequestModel> mInterestsRequestModelProvider) {
    instance.mInterestsRequestModel = mInterestsRequestModelProvider.get();
  }

  public static void injectMCategoryRequestModel(
      SelectInterestsFragment instance, 
      Provider<CategoryRequestModel> mCategoryRequestModelProvider) {
    instance.mCategoryRequestModel = mCategoryRequestModelProvider.get();
  }

  /**
   * The map the provider returns is assigned as is; this method neither copies nor checks it.
   */
  public static void injectMIconMap(
      SelectInterestsFragment instance, 
      Provider<Map<Integer, OnboardingModule.InterestIcon>> mIconMapProvider) {
    instance.mIconMap = mIconMapProvider.get();
  }

  /**
   * Calls get() on every invocation, so the fragment receives whatever the provider yields at that
   * moment.
   */
  public static void injectMMinimumInterests(
      SelectInterestsFragment instance, 
      Provider<Integer> mMinimumInterestsProvider) {
    instance.mMinimumInterests = mMinimumInterestsProvider.get();
  }

  public static void injectMMaximumInterests(
      SelectInterestsFragment instance, 
      Provider<Integer> mMaximumInterestsProvider) {
    instance.mMaximumInterests = mMaximumInterestsProvider.get();
  }

  public static void injectMExcludedCategoryIds(
      SelectInterestsFragment instance, 
      Provider<Set<Integer>> mExcludedCategoryIdsProvider) {
    instance.mExcludedCategoryIds = mExcludedCategoryIdsProvider.get();
  }
}
