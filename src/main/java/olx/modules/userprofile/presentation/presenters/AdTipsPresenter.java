/*
 * Presenter contract for ad tips: it adds startAdTips to the loadable presenter lifecycle of an
 * AdTipsView.
 */
package olx.modules.userprofile.presentation.presenters;

import olx.modules.userprofile.presentation.views.AdTipsView;
import olx.presentation.LoadablePresenter;

public interface AdTipsPresenter extends LoadablePresenter<AdTipsView> {
    void startAdTips();
}
