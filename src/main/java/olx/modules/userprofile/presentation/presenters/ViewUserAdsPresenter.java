/*
 * Presenter contract for a user ads view: startViewUserAds takes a filter map and a sort value to
 * load ads with, on top of the loadable presenter lifecycle.
 */
package olx.modules.userprofile.presentation.presenters;

import java.util.HashMap;

import olx.modules.userprofile.presentation.views.UserAdsView;
import olx.presentation.LoadablePresenter;

public interface ViewUserAdsPresenter extends LoadablePresenter<UserAdsView> {

    void startViewUserAds(HashMap<String, Object> filterQuery, String sortBy);
}
