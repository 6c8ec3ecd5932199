/*
 * Presenter contract whose reactivateAd starts reactivating an ad for a user and reports to the
 * attached view.
 */
package ph.norravia.modules.reactivate.presentation.presenters;

import olx.presentation.LoadablePresenter;

import ph.norravia.modules.reactivate.presentation.ReactivateView;

public interface ReactivatePresenter extends LoadablePresenter<ReactivateView> {
    void reactivateAd(String adId, String userId);
}
