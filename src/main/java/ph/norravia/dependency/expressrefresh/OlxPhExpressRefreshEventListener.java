/*
 * Turns the redemption module's express refresh callbacks into tracking events, with one new event
 * object per call. Start and success each pick one of two event classes by comparing paymentType
 * with the PAYMENT_TYPE constants inherited from InAppRedemptionListener. Success events also
 * record the view's referrer as their tap source.
 */
package ph.norravia.dependency.expressrefresh;

import android.content.Context;

import olx.modules.redemption.data.models.request.PaymentStartRequestModel;
import olx.modules.redemption.data.models.response.CheckRefreshModel;
import olx.modules.redemption.data.models.response.PaymentStartModel;
import olx.modules.redemption.presentation.listeners.InAppRedemptionListener;
import olx.modules.redemption.presentation.views.ExpressRefreshView;

import pl.velvolin.tracker.mixpanel.events.ExpressRefreshBuyOlxGold;
import pl.velvolin.tracker.mixpanel.events.ExpressRefreshStartInAppBilling;
import pl.velvolin.tracker.mixpanel.events.ExpressRefreshStartOlxGold;
import pl.velvolin.tracker.mixpanel.events.ExpressRefreshSuccessInAppBilling;
import pl.velvolin.tracker.mixpanel.events.ExpressRefreshSuccessOlxGold;

/**
 * Tracks the express refresh steps. The payment type tells OLX Gold from in-app billing.
 */
public class OlxPhExpressRefreshEventListener extends InAppRedemptionListener {
    public Context mContext;

    public OlxPhExpressRefreshEventListener(Context context) {
        mContext = context;
    }

    @Override
    public void onTapBuyOlxGold(ExpressRefreshView view, CheckRefreshModel refreshData) {
        new ExpressRefreshBuyOlxGold().track();
    }

    @Override
    public void onStartRefresh(ExpressRefreshView view, int paymentType) {
        // These are two separate equality tests with no default, so any other paymentType value
        // tracks nothing.
        if (paymentType == PAYMENT_TYPE_OLX_GOLD) {
            new ExpressRefreshStartOlxGold().track();
        } else if (paymentType == PAYMENT_TYPE_IN_APP_BILLING) {
            new ExpressRefreshStartInAppBilling().track();
        }
    }

    @Override
    public void onSuccessfulRefresh(ExpressRefreshView view, PaymentStartRequestModel requestModel,
                                    PaymentStartModel responseModel, int paymentType) {
        if (paymentType == PAYMENT_TYPE_OLX_GOLD) {
            // The referrer is read from the view when the refresh succeeds and set as the tap
            // source, then track sends the event.
            new ExpressRefreshSuccessOlxGold().setTapSource(view.getReferrer()).track();
        } else if (paymentType == PAYMENT_TYPE_IN_APP_BILLING) {
            new ExpressRefreshSuccessInAppBilling().setTapSource(view.getReferrer()).track();
        }
    }
}
