/*
 * Fills the four @Inject fields of ExpressRefreshFragment from one Provider per field. The
 * providers are taken once at construction and asserted non-null, which is checked only when Java
 * assertions are enabled. injectMembers rejects a null fragment and then calls get() on each
 * provider, assigning the results directly, so the fields must stay non-private and in this
 * package. The static inject methods set a single field from a given provider, without the null
 * check on the fragment.
 */
package olx.modules.redemption.presentation.views.fragments;

import android.os.Handler;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

import olx.modules.redemption.presentation.listeners.InAppRedemptionListener;
import olx.modules.redemption.presentation.presenters.ExpressRefreshPresenter;

public final class ExpressRefreshFragment_MembersInjector implements MembersInjector<ExpressRefreshFragment> {
  private final Provider<ExpressRefreshPresenter> mExpressRefreshPresenterProvider;
  private final Provider<InAppRedemptionListener> mEventListenerProvider;
  private final Provider<Picasso> mPicassoProvider;
  private final Provider<Handler> mHandlerProvider;

  /**
   * The parameter order must match create and the field order used by injectMembers.
   */
  public ExpressRefreshFragment_MembersInjector(Provider<ExpressRefreshPresenter> mExpressRefreshPresenterProvider, Provider<InAppRedemptionListener> mEventListenerProvider, Provider<Picasso> mPicassoProvider, Provider<Handler> mHandlerProvider) {  
    assert mExpressRefreshPresenterProvider != null;
    this.mExpressRefreshPresenterProvider = mExpressRefreshPresenterProvider;
    assert mEventListenerProvider != null;
    this.mEventListenerProvider = mEventListenerProvider;
    assert mPicassoProvider != null;
    this.mPicassoProvider = mPicassoProvider;
    assert mHandlerProvider != null;
    this.mHandlerProvider = mHandlerProvider;
  }

  public static MembersInjector<ExpressRefreshFragment> create(Provider<ExpressRefreshPresenter> mExpressRefreshPresenterProvider, Provider<InAppRedemptionListener> mEventListenerProvider, Provider<Picasso> mPicassoProvider, Provider<Handler> mHandlerProvider) {  
      return new ExpressRefreshFragment_MembersInjector(mExpressRefreshPresenterProvider, mEventListenerProvider, mPicassoProvider, mHandlerProvider);
  }

  @Override
  public void injectMembers(ExpressRefreshFragment instance) {  
    // A null fragment fails fast with an explicit message instead of a bare NullPointerException
    // on the first assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mExpressRefreshPresenter = mExpressRefreshPresenterProvider.get();
    instance.mEventListener = mEventListenerProvider.get();
    instance.mPicasso = mPicassoProvider.get();
    instance.mHandler = mHandlerProvider.get();
  }

  /**
   * A null instance throws NullPointerException on the assignment, and the same holds for each
   * static inject method below.
   */
  public static void injectMExpressRefreshPresenter(ExpressRefreshFragment instance, Provider<ExpressRefreshPresenter> mExpressRefreshPresenterProvider) {  
    instance.mExpressRefreshPresenter = mExpressRefreshPresenterProvider.get();
  }

  public static void injectMEventListener(ExpressRefreshFragment instance, Provider<InAppRedemptionListener> mEventListenerProvider) {  
    instance.mEventListener = mEventListenerProvider.get();
  }

  public static void injectMPicasso(ExpressRefreshFragment instance, Provider<Picasso> mPicassoProvider) {  
    instance.mPicasso = mPicassoProvider.get();
  }

  public static void injectMHandler(ExpressRefreshFragment instance, Provider<Handler> mHandlerProvider) {  
    instance.mHandler = mHandlerProvider.get();
  }
}
