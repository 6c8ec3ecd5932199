/*
 * Contract for a presenter that loads reused categories for a category id, city_id, i2token and
 * jwt, adding loader-manager wiring and saved-state hooks to the loadable presenter it extends.
 */
package ph.norravia.modules.postad.presentation.presenters;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;

import olx.presentation.LoadablePresenter;

import ph.norravia.modules.postad.presentation.views.ReusedCategoriesView;

public interface ReusedCategoriesPresenter extends LoadablePresenter<ReusedCategoriesView> {

    void startReusedCategories(final String categoryId, final String city_id, final String i2token, final String jwt);
    void onActivityCreated(Bundle savedInstanceState);
    void onSaveInstanceState(Bundle outState);
    void attachLoaderManager(LoaderManager loaderManager, int loaderId);
}
