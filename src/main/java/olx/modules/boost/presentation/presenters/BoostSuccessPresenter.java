/*
 * Contract for a presenter that verifies a Google Play purchase. attachLoaderManager must come
 * before getVerifyGooglePayment, which starts the load.
 */
package olx.modules.boost.presentation.presenters;

import android.support.v4.app.LoaderManager;

import olx.modules.boost.presentation.views.BoostSuccessView;
import olx.presentation.Presenter;

public interface BoostSuccessPresenter extends Presenter<BoostSuccessView>  {

    void attachLoaderManager(LoaderManager loaderManager);

    void getVerifyGooglePayment(String productId, String packageName, String purchaseToken, String sessionId);
}
