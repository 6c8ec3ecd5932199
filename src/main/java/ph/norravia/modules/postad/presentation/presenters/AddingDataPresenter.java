/*
 * Contract for a presenter that loads an ad's form data from a URL or a cache, pushes it into the
 * post-ad presenter's fields and view, and keeps the form data across state saves.
 */
package ph.norravia.modules.postad.presentation.presenters;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;

import ph.norravia.modules.postad.presentation.views.PostAdView;

import pl.velvolin.data.adding.FormData;

public interface AddingDataPresenter {
    void attachPostAdPresenter(PostAdPresenter postAdPresenter);

    void attachView(PostAdView view);

    void attachLoaderManager(LoaderManager loaderManager, int loaderId);

    void onActivityCreated(Bundle savedInstanceState);

    void loadData(String url);

    FormData getFormData();

    void onSaveInstanceState(Bundle outState);
}
