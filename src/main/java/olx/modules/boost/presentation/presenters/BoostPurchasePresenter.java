/*
 * Contract for a presenter that submits a boost purchase for an ad. attachLoaderManager must be
 * called before boostPurchase, because boostPurchase starts the load.
 */
package olx.modules.boost.presentation.presenters;

import android.support.v4.app.LoaderManager;

import olx.modules.boost.presentation.views.BoostPurchaseView;
import olx.presentation.Presenter;

// Presenter interface of BoostPurchasePresenterImpl
public interface BoostPurchasePresenter extends Presenter<BoostPurchaseView>  {

    void attachLoaderManager(LoaderManager loaderManager);

    void boostPurchase(String i2Token, String code, String provider, String amount, String adId, String categoryId, boolean toolStripInterval);
}
