/*
 * Contract for a presenter that loads the boost packages of an ad. attachLoaderManager must be
 * called before getBoostPackages, because that call starts the load.
 */
package olx.modules.boost.presentation.presenters;

import android.support.v4.app.LoaderManager;

import olx.modules.boost.presentation.views.BoostPackageView;
import olx.presentation.Presenter;

// PresenterInterface
//BoostPackagePresenterImpl implements BoostPackagePresenter
public interface BoostPackagePresenter extends Presenter<BoostPackageView> {

    void getBoostPackages(String adId);


    void attachLoaderManager(LoaderManager loaderManager);
}
