package olx.modules.redemption.presentation.presenters;

import android.content.Intent;
import android.support.v4.app.LoaderManager;

import olx.modules.redemption.data.models.response.CheckRefreshModel;
import olx.modules.redemption.presentation.views.ExpressRefreshView;
import olx.presentation.Presenter;

/**
 * This Presenter is responsible for router Presenters and Presenter requests. The View should be
 * notified of changes via this Presenter. No part of the View should be called via any of the
 * subordinate Presenters but via this class. This class should be responsible in attaching subordinate
 * Presenters to the View.
 */
public interface ExpressRefreshPresenter extends Presenter<ExpressRefreshView> {

    /**
     * Values for launchRefreshFlow. OLX Gold is 2 here but 1 in InAppRedemptionListener's
     * PAYMENT_TYPE constants.
     */
    public static final int FLOW_IN_APP_BILLING = 1;
    public static final int FLOW_OLX_GOLD       = 2;

    /**
     * Loads by ad id, while initializeByAdUrl loads by the ad's URL.
     */
    void initializeByAdId(String adId);

    void initializeByAdUrl(String adUrl);

    void launchRefreshFlow(int flow);

    void attachLoaderManager(LoaderManager supportLoaderManager);

    void startRefreshViaOlxGold();

    boolean handleActivityResult(int requestCode, int resultCode, Intent data);

    CheckRefreshModel getCheckRefreshModel();
}
