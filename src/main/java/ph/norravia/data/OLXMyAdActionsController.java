/*
 * Handles the actions a user picks on one of their own ads, sending each to an edit, payment,
 * boost, refresh, finish or delete flow, a share chooser, or a reactivation request. The
 * constructor injects a ReactivatePresenter and registers this object as its view, so reactivation
 * results come back through successfulReactivateAd or the failure callbacks. onActionPressed
 * stores the tapped ad's details and alog in fields that activateAd and those callbacks read
 * later, so they act on whatever the last onActionPressed stored.
 */
package ph.norravia.data;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import javax.inject.Inject;

import olx.data.exceptions.BadRequestException;
import olx.modules.boost.util.DialogUtil;

import ph.com.ralbevo.app.R;
import ph.norravia.activities.ConsumeAdSlotActivity;
import ph.norravia.modules.reactivate.data.models.response.ReactivateModel;
import ph.norravia.modules.reactivate.dependency.HasReactivateComponent;
import ph.norravia.modules.reactivate.presentation.ReactivateView;
import ph.norravia.modules.reactivate.presentation.presenters.ReactivatePresenter;

import pl.velvolin.data.account.MyAccountAd;
import pl.velvolin.data.net.responses.ActionDetails;
import pl.velvolin.data.net.responses.ActionDetailsType;
import pl.velvolin.fragments.LoaderManagerProvider;
import pl.velvolin.fragments.ads.OnAdActionFinishedListener;
import pl.velvolin.helpers.ApiUriHelper;
import pl.velvolin.helpers.IntentOpenHelper;
import pl.velvolin.helpers.managers.UserNameManager;
import pl.velvolin.logic.myad.AdControllerDetails;
import pl.velvolin.logic.myad.MyAdActionsController;
import pl.velvolin.tracker.mixpanel.events.SuccessfulReactivateEvent;
import pl.velvolin.tracker.mixpanel.events.TapExpressRefreshButtonEvent;
import pl.velvolin.tracker.mixpanel.events.TapReactivateEvent;
import pl.velvolin.tracker.mixpanel.events.boost.TapBoostManageAdsEvent;

import retrofit.RetrofitError;

public class OLXMyAdActionsController extends MyAdActionsController implements ReactivateView {

    @Inject
    ReactivatePresenter mPresenter;
    /**
     * alog from the last onActionPressed; appended as a query parameter when a status-0
     * reactivation opens the ad slot screen.
     */
    private String alog;

    public OLXMyAdActionsController(Context context, Fragment fragment, LoaderManagerProvider loaderManagerProvider,
                                    OnAdActionFinishedListener callback) {
        super(context, fragment, loaderManagerProvider, callback);

        ((HasReactivateComponent) fragment.getActivity().getApplication()).getReactivateComponent()
                .plusActivityComponent().inject(this);

        // Attaching this view and the activity's loader manager wires presenter results back here;
        // both calls must follow injection.
        mPresenter.attachView(this);
        mPresenter.attachLoaderManager(fragment.getActivity().getSupportLoaderManager());
    }

    @Override
    public void onActionPressed(AdControllerDetails adDetails, ActionDetails action, String alog, String source,MyAccountAd ad) {
        // Both fields are overwritten on every tap, so a later reactivation result is handled
        // against the ad tapped most recently.
        mAdDetails = adDetails;
        this.alog = alog;

        ActionDetailsType type = action.getEnumType();
        switch (type) {
            case Edit:
                // The helper appends the token and API version to the action URL before the edit
                // screen loads it.
                String editUrl = ApiUriHelper.appendTokenAndApiVersionAndJson1(action.getUrl());
                startEditAdActivity(mFragment, editUrl);
                break;
            case Confirm:
                confirmAd();
                break;
            case Refresh:
                refreshAd();
                break;
            case Pushup:
                String url = action.getUrl();
                startPaymentActivity(mFragment, url, action.getLabel());
                break;
            case Activate:
                // The outcome reaches the ReactivateView callbacks below, which read mAdDetails
                // again for tracking and for the slot screen.
                mPresenter.reactivateAd(mAdDetails.id, UserNameManager.getNumericUserId());
                TapReactivateEvent reactivateEvent = new TapReactivateEvent();
                reactivateEvent.setAdId(mAdDetails.id)
                               .setCategoryId(mAdDetails.categoryId)
                               .track();
                break;
            case Finish:
                String adTitle = mAdDetails.title;
                String adId = mAdDetails.id;
                startDeactivateAdActivity(mFragment, adId, adTitle);
                break;
            case Remove:
                showConfirmDeleteAdDialog(mFragment.getChildFragmentManager());
                break;
            case ShareInternal:
                // The share text is empty, so only the action URL is shared, through a chooser
                // started from context.
                Intent intent = IntentOpenHelper.generateShareTextWithChooser(context, "", action.getUrl());
                context.startActivity(intent);
                break;
            case Promote:
                new TapBoostManageAdsEvent()
                                      .setCategoryId(ad.categoryId)
                                      .track();

                // Decides from the ad passed in, not mAdDetails: duration_pct 40 with
                // expiryRemainingInSeconds "3600" shows the existing-package dialog, while
                // duration_pct 0 or an empty expiry string goes straight to the boost screen; the
                // expiry string must not be null.
                if (ad.duration_pct > 0 && !ad.expiryRemainingInSeconds.isEmpty()) {
                    DialogUtil.displayExistingPackageDialog(context, mFragment, mAdDetails, ad.expiryRemainingInSeconds);
                } else {
                    startBoostActivity(mAdDetails);
                }
                break;
            case ExpressRefresh:
                startExpressRefreshActivity(mAdDetails);
                new TapExpressRefreshButtonEvent()
                                            .setAdid(mAdDetails.id)
                                            .setCategoryId(mAdDetails.categoryId)
                                            .setTapSource(source)
                                            .track();
                break;
            case Pay:
                // Opens the same boost screen as Promote but skips the existing-package check and
                // the tap tracking.
                startBoostActivity(mAdDetails);
                break;
            default:
                break;
        }
    }


    @Override
    public void activateAd() {
        // Repeats the Activate request for the ad stored by the last onActionPressed, without
        // tracking a tap.
        mPresenter.reactivateAd(mAdDetails.id, UserNameManager.getNumericUserId());
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void setLoadFailedWithNetworkError(RetrofitError exception) {

    }

    @Override
    public void setLoadFailedWithErrorFromServer(RetrofitError exception) {

    }

    @Override
    public void setLoadFailedWithUnknownExceptionError(Exception exception) {
        try {
            // A server rejection that arrives as a BadRequestException wrapping a ReactivateModel
            // has its error message shown as is.
            BadRequestException badRequestException = (BadRequestException) exception;
            ReactivateModel model = (ReactivateModel) badRequestException.getModel();
            Toast.makeText(mFragment.getContext(), model.error.msg, Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            // Any other exception type, or a model without an error, fails a cast or field read
            // above and falls back to the default error text.
            Toast.makeText(mFragment.getContext(), context.getString(R.string.error_default), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void successfulReactivateAd(ReactivateModel model) {
        // Code 1 tracks success and notifies the callback; code 0 opens the slot-consumption
        // screen, where dataurl "x/slots" with alog "abc" gives "x/slots?alog=abc"; any other code
        // does nothing.
        if (model.status.code == 1) {
            SuccessfulReactivateEvent successfulReactivateEvent = new SuccessfulReactivateEvent();
            successfulReactivateEvent.setAdId(mAdDetails.id)
                                     .setCategoryId(mAdDetails.categoryId)
                                     .track();
            callback.onAdActivatedSuccessfully();
        } else if (model.status.code == 0) {
            ConsumeAdSlotActivity.startConsumeAdSlotActivity(
                    mFragment.getActivity(),
                    mAdDetails, model.data.remaining_slots,
                    model.data.dataurl + "?alog=" + alog,
                    "consumeAdSlot");
        }
    }
}
