/*
 * Carries out the action a user picks for one of their ads and reports each finished action, with
 * the ad's list type, to an OnAdActionFinishedListener. onActionPressed stores the ad details,
 * then sends a request through AdActionsLoaderConnection or opens a screen or dialog. The results
 * come back later through the callback field, onActivityResult or EventBus events. All of these
 * paths read the stored details, so onActionPressed or restoreState must set them first, and
 * onStart and onStop must bracket the time when events are handled.
 */
package pl.velvolin.logic.myad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.LoaderManager;

import de.greenrobot.event.EventBus;

import olx.presentation.util.ToastUtil;

import org.apache.commons.lang3.StringUtils;

import pl.velvolin.R;
import pl.velvolin.activities.myadslists.DeactivateMyAdActivity;
import pl.velvolin.application.TablicaApplication;
import pl.velvolin.data.account.MyAccountAd;
import pl.velvolin.data.net.responses.ActionDetails;
import pl.velvolin.data.net.responses.ActionDetailsType;
import pl.velvolin.data.net.responses.AdActivateResponse;
import pl.velvolin.data.net.responses.MyAdListType;
import pl.velvolin.data.payments.PaymentErrorResult;
import pl.velvolin.data.payments.PaymentResult;
import pl.velvolin.fragments.LoaderManagerProvider;
import pl.velvolin.fragments.ads.OnAdActionFinishedListener;
import pl.velvolin.fragments.dialogs.deactivatead.DeactivateAdDialogFragment;
import pl.velvolin.fragments.dialogs.progress.RemoveAdDialogFragment;
import pl.velvolin.fragments.dialogs.progress.events.ProgressFailedEvent;
import pl.velvolin.fragments.dialogs.progress.events.ProgressSucceedEvent;
import pl.velvolin.fragments.dialogs.simple.bus.ActionEvent;
import pl.velvolin.fragments.dialogs.simple.bus.NegativeActionEvent;
import pl.velvolin.fragments.dialogs.simple.bus.PositiveActionEvent;
import pl.velvolin.fragments.dialogs.simple.bus.SimpleBusDialogFragment;
import pl.velvolin.fragments.myaccount.dialogs.LimitReachedDialogFragment;
import pl.velvolin.helpers.ApiUriHelper;
import pl.velvolin.helpers.IntentOpenHelper;
import pl.velvolin.helpers.Preferences;
import pl.velvolin.tracker.Trackers;
import pl.velvolin.tracker.mixpanel.events.TapExpressRefreshButtonEvent;
import pl.velvolin.tracker.mixpanel.events.boost.PageLoadPackageSelectionEvent;
import pl.velvolin.tracker.trackers.events.TapRefreshButtonEvent;
import pl.velvolin.tracker.trackers.pages.RefreshingTrackPage;

public abstract class MyAdActionsController {

    private static final boolean USE_NEW_DEACTIVATE_API = false;


    private static final String DIALOG_DELETE_TAG = "delete_dialog";
    protected static final String DIALOG_PAYMENT_RESULT_TAG = "payment_result_dialog";
    private static final String DIALOG_CONFIRM_DELETE_TAG = "confirmDeleteDialog";

    /**
     * Request code of the payment-success dialog; its close button returns as a
     * NegativeActionEvent with this code, which is reported as a finished Promote.
     */
    protected static final int REQUEST_CODE_PAYMENT_SUCCESS_DIALOG_CLOSE = 123;


    public static final int POST_AD_REQUEST_CODE = 993;
    /**
     * Request code of the delete confirmation dialog; a PositiveActionEvent carrying it starts the
     * removal.
     */
    public static final int CONFIRM_DELETE_REQUEST_CODE = 15;


    private static final String KEY_AD_DATA = "myadcontroller_addata";

    protected Fragment mFragment;
    protected OnAdActionFinishedListener myAdActionsInterface;
    protected MyAdActionsConnection connection;
    protected Context context;
    /**
     * Details of the ad whose action was last pressed. Every result handler reads its id or mType,
     * so it is replaced on each onActionPressed and kept across recreation by saveState and
     * restoreState.
     */
    protected AdControllerDetails mAdDetails;
    protected OnExposeAction webViewCallback;
    protected PaymentResultController mPaymentController;
    protected LoaderManager loaderManager;

    /**
     * callback and paymentListener are instance field initializers, which Java runs before this
     * constructor body, so both are already set when they are passed to the connection and to the
     * payment controller.
     */
    public MyAdActionsController(Context context, Fragment fragment, LoaderManagerProvider loaderManagerProvider, OnAdActionFinishedListener myAdActionsInterface) {
        this.myAdActionsInterface = myAdActionsInterface;
        this.context = context;
        this.mFragment = fragment;
        this.loaderManager = loaderManagerProvider.getLoaderManager();
        connection = new AdActionsLoaderConnection(context, loaderManagerProvider.getLoaderManager(), callback);
        mPaymentController = new PaymentResultController(paymentListener);
    }

    public void setWebViewCallback(OnExposeAction webViewCallback) {
        this.webViewCallback = webViewCallback;
    }

    /**
     * Turns connection results into toasts, tracking and listener calls. Only a successful
     * refresh, confirm or activate reports a finished action; failures show a message or open a
     * follow-up screen.
     */
    public AdActionsConnectionCallback callback = new AdActionsConnectionCallback() {
        @Override
        public void onAdRefreshedSuccessfully() {
            ToastUtil.show(context, R.string.ad_details_ad_refreshed);
            Trackers.track(RefreshingTrackPage.class, context);
            myAdActionsInterface.onAdActionFinished(ActionDetailsType.Refresh, mAdDetails.mType);
        }

        @Override
        public void onAdRefreshedFail(String errorMessage) {
            ToastUtil.show(context, errorMessage);
        }

        @Override
        public void onAdRefreshedConnectionFail() {
            ToastUtil.show(context, R.string.ad_details_ad_refreshed_error_occured);
        }

        @Override
        public void onAdConfirmedSuccessfully() {
            ToastUtil.show(context, R.string.ad_details_ad_confirmed);
            myAdActionsInterface.onAdActionFinished(ActionDetailsType.Confirm, mAdDetails.mType);
        }

        @Override
        public void onAdConfirmedWithPayment(String paymentUrl) {
            // Opens the link from a confirm response in a web view titled with the app name;
            // AdActionsLoaderConnection chooses the payment link, or the limit link if there is no
            // payment link.
            TablicaApplication.getApp().getRouting().startWebViewActivityWithPartialUrlAndParams(mFragment.getActivity(), paymentUrl, mFragment.getString(R.string.app_name));
        }

        @Override
        public void onAdConfirmedFailed() {
            ToastUtil.show(context, R.string.ad_details_ad_confirmed_error_occured);
        }

        @Override
        public void onAdActivatedFailedWithError() {
            ToastUtil.show(context, R.string.ad_details_ad_error_occured);
        }

        @Override
        public void onAdActivatedSuccessfully() {
            ToastUtil.show(context, R.string.ad_details_ad_activated);
            myAdActionsInterface.onAdActionFinished(ActionDetailsType.Activate, mAdDetails.mType);
        }

        @Override
        public void onAdActivatedFailed(AdActivateResponse data) {
            // A "limited" status with paid slots left (remaining_paid above zero, for example 2)
            // opens the post-ad success screen with the response; with zero left, the limit dialog
            // opens with dataUrl. Any other status shows the server message.
            if (data.status.equals("limited")) {
                if (data.remaining_paid > 0) {
                    TablicaApplication.getApp().getRouting().startPostAdSuccessActivity(mFragment.getContext(), mAdDetails.photo, data);
                } else {
                    showLimitDialog(data.dataUrl);
                }
            } else {
                ToastUtil.show(context, data.getMessage());
            }
        }
    };

    /**
     * Saves the details first, so results that arrive later can read them, then dispatches on the
     * action type. Refresh, Confirm and Activate go through the connection. Promote and Pay open
     * the boost screen, and Edit, Finish and ExpressRefresh open their own screens. Remove asks
     * for confirmation and ShareInternal starts a share chooser; other types do nothing.
     */
    public void onActionPressed(AdControllerDetails details, ActionDetails selectedAction, String eventSource, String tapSource, MyAccountAd myAd) {
        this.mAdDetails = details;
        ActionDetailsType type = selectedAction.getEnumType();
        switch (type) {
            case Pushup:
                startPaymentActivity(mFragment, selectedAction.getUrl(), selectedAction.getLabel());
                break;
            case Refresh:
                refreshAd();
                break;
            case Confirm:
                confirmAd();
                break;
            case Promote:
                startBoostActivity(details);
                break;
            case Edit:
                String appendUrl = ApiUriHelper.appendTokenAndApiVersionAndJson1(selectedAction.getUrl());
                startEditAdActivity(mFragment, appendUrl);
                break;
            case Activate:
                // Ads in the Archive list are reactivated through the web view callback rather
                // than the API, and nothing happens if no callback was set; list types are
                // compared by their string values.
                if (mAdDetails.mType.getValue().equals(MyAdListType.Archive.getValue())) {
                    if (webViewCallback != null) {
                        webViewCallback.callWebView(details);
                    }
                } else {
                    activateAd();
                }
                break;
            case Finish:
                startDeactivateAdActivity(mFragment, mAdDetails.id, mAdDetails.title);

                break;
            case Remove:
                showConfirmDeleteAdDialog(mFragment.getChildFragmentManager());
                break;
            case ShareInternal:
                Intent intent = IntentOpenHelper.generateShareTextWithChooser(context, "", selectedAction.getUrl());
                context.startActivity(intent);
                break;
            case ExpressRefresh:
                startExpressRefreshActivity(details);
                new TapExpressRefreshButtonEvent()
                        .setAdid(mAdDetails.id)
                        .setCategoryId(mAdDetails.categoryId)
                        .setTapSource(tapSource)
                        .track();
                break;
            case Pay:
                startBoostActivity(details);
                break;
            default:
                break;
        }
    }


    public void startBoostActivity(AdControllerDetails details) {
        TablicaApplication.getApp().getRouting().startBoostActivityForResultById(mFragment, details);
        new PageLoadPackageSelectionEvent().track();
    }

    public void startExpressRefreshActivity(AdControllerDetails details) {
        TablicaApplication.getApp().getRouting().startInAppRedemptionActivityForResultById(mFragment, details.id);
        new TapRefreshButtonEvent("Tap Refresh Button").track(context);
        Preferences.setPreference(context, "dontShowRefreshTooltip", true);
    }

    public void startPaymentActivity(Fragment fragment, String url, String description) {
        if (StringUtils.isNotBlank(url)) {
        }
    }

    /**
     * activateAd, confirmAd and refreshAd read mAdDetails.id, so mAdDetails must be set first, as
     * onActionPressed does.
     */
    public void activateAd() {
        connection.activateAd(mAdDetails.id);
    }

    public void confirmAd() {
        connection.confirmAd(mAdDetails.id);
    }

    public void refreshAd() {
        connection.refreshAd(mAdDetails.id);
    }


    public void startDeactivateAdActivity(Fragment fragment, String adId, String title) {
        DeactivateMyAdActivity.startActivityForResult(fragment, adId, title);
    }

    public void startEditAdActivity(Fragment fragment, String url) {
        // The edit screen returns with POST_AD_REQUEST_CODE, which onActivityResult reports as a
        // finished Edit.
        TablicaApplication.getApp().getRouting().startEditAdActivityForResult(fragment, url, MyAdActionsController.POST_AD_REQUEST_CODE);
    }

    /**
     * Shows the outcome of a payment handled by PaymentResultController. A failure with error data
     * shows that error and its description. A success shows a dialog whose close later reports
     * Promote through REQUEST_CODE_PAYMENT_SUCCESS_DIALOG_CLOSE. A failure without error data
     * shows nothing.
     */
    PaymentResultController.OnPaymentEndListener paymentListener = new PaymentResultController.OnPaymentEndListener() {
        @Override
        public void onPaymentEnds(PaymentResult result) {
            if (result.getResult() == PaymentResult.Result.Fail && result.getErrorResultData() != null) {
                PaymentErrorResult error = result.getErrorResultData();
                SimpleBusDialogFragment.Builder builder = new SimpleBusDialogFragment.Builder();
                builder.setMessage(error.getErrorDescription()).setTitle(error.getError()).setNegativeButtonText(R.string.close).build()
                        .show(mFragment.getChildFragmentManager(), DIALOG_PAYMENT_RESULT_TAG);
            } else if (result.getResult() == PaymentResult.Result.Success) {
                result.getErrorResultData();
                SimpleBusDialogFragment.Builder builder = new SimpleBusDialogFragment.Builder();
                builder.setMessage(R.string.promotion_success_screen_positive_title)
                        .setTitle(R.string.payment_successful)
                        .setNegativeButtonText(R.string.close)
                        .setRequestCode(REQUEST_CODE_PAYMENT_SUCCESS_DIALOG_CLOSE)
                        .build()
                        .show(mFragment.getChildFragmentManager(), DIALOG_PAYMENT_RESULT_TAG);
            }
        }
    };

    protected void showLimitDialog(String url) {
        LimitReachedDialogFragment dialog = LimitReachedDialogFragment.newInstance(url);
        // commitAllowingStateLoss lets the dialog be added even after the fragment's state has
        // been saved, which can happen when the activate result arrives late; the dialog may then
        // be missing after recreation.
        mFragment.getChildFragmentManager().beginTransaction()
                .add(dialog, "limitDialog")
                .commitAllowingStateLoss();
    }

    public void showConfirmDeleteAdDialog(FragmentManager fm) {

        SimpleBusDialogFragment.Builder builder = new SimpleBusDialogFragment.Builder();
        // Ads in the Waiting list get a message about permanent removal, and ads in other lists
        // get the general delete message. Both dialogs use CONFIRM_DELETE_REQUEST_CODE, so onEvent
        // can recognise the positive answer.
        if (mAdDetails.mType.getValue().equals(MyAdListType.Waiting.getValue())) {
            builder.setTitle(R.string.ad_details_remove_ad_dialog)
                    .setMessage(R.string.ad_details_do_you_really_want_to_permanently_remove_this_ad)
                    .setPositiveButtonText(R.string.ad_details_remove)
                    .setNegativeButtonText(R.string.cancel)
                    .setCancelableOnTouchOutside(true)
                    .setRequestCode(CONFIRM_DELETE_REQUEST_CODE);
        } else {
            builder.setTitle(R.string.ad_details_remove_ad_dialog)
                    .setMessage(R.string.delete_msg)
                    .setPositiveButtonText(R.string.ad_details_remove)
                    .setNegativeButtonText(R.string.cancel)
                    .setCancelableOnTouchOutside(true)
                    .setRequestCode(CONFIRM_DELETE_REQUEST_CODE);
        }


        builder.build()
                .show(fm, DIALOG_CONFIRM_DELETE_TAG);
    }


    /**
     * Edit results are reported whatever the result code. A deactivation is reported only with
     * RESULT_OK and a true make_refresh extra. Every result is also passed on to the payment
     * controller.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == POST_AD_REQUEST_CODE) {
            myAdActionsInterface.onAdActionFinished(ActionDetailsType.Edit, mAdDetails.mType);
        } else if (requestCode == DeactivateMyAdActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK && data.getBooleanExtra("make_refresh", false)) {
            myAdActionsInterface.onAdActionFinished(ActionDetailsType.Finish, mAdDetails.mType);
        }
        mPaymentController.onActivityResult(requestCode, resultCode, data);
    }

    public interface OnExposeAction {
        void callWebView(AdControllerDetails details);
    }

    /**
     * A null Bundle means a fresh start and leaves the current details as they are.
     */
    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mAdDetails = savedInstanceState.getParcelable(KEY_AD_DATA);
            mPaymentController.restoreState(savedInstanceState);
        }
    }

    public void saveState(Bundle savedInstanceState) {
        savedInstanceState.putParcelable(KEY_AD_DATA, mAdDetails);
        mPaymentController.saveState(savedInstanceState);
    }

    public void onResume() {
        mPaymentController.onResume();
    }

    /**
     * Registers this controller for the onEvent handlers below; onStop must unregister it, and
     * events posted while it is unregistered never reach it.
     */
    public void onStart() {
        EventBus.getDefault().register(this);
    }

    public void onStop() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * The positive answer of the delete dialog shows RemoveAdDialogFragment for the current ad. It
     * uses the parent fragment's manager when this fragment is nested, and its own manager
     * otherwise. The close button of the payment-success dialog reports a finished Promote. Events
     * with other request codes are ignored.
     */
    @SuppressWarnings("unused")
    public void onEvent(ActionEvent event) {
        if (event instanceof PositiveActionEvent) {
            if (event.getRequestCode() == CONFIRM_DELETE_REQUEST_CODE) {
                RemoveAdDialogFragment dialog = RemoveAdDialogFragment.newInstance(R.string.ad_details_remove_ad_dialog,
                        R.string.ad_details_remove_removing_ad,
                        R.string.ad_details_remove_error_occured, mAdDetails.id, StringUtils.EMPTY);
                FragmentManager fm = mFragment.getFragmentManager();
                if (mFragment.getParentFragment() != null) {
                    fm = mFragment.getParentFragment().getFragmentManager();
                }
                dialog.show(fm, DIALOG_DELETE_TAG);
            }
        } else if (event instanceof NegativeActionEvent) {
            if (event.getRequestCode() == MyAdActionsController.REQUEST_CODE_PAYMENT_SUCCESS_DIALOG_CLOSE) {
                myAdActionsInterface.onAdActionFinished(ActionDetailsType.Promote, mAdDetails.mType);
            }
        }
    }

    /**
     * Any progress failure on the bus, not only one from this controller's dialogs, shows a
     * connection error toast.
     */
    @SuppressWarnings("unused")
    public void onEvent(ProgressFailedEvent event) {
        ToastUtil.show(context, R.string.connection_error);
    }

    /**
     * Success events are told apart by the dialog class that posted them. A removal shows a toast
     * and reports Remove, a DeactivateAdDialogFragment success reports Finish, and any other class
     * is ignored.
     */
    @SuppressWarnings("unused")
    public void onEvent(ProgressSucceedEvent event) {
        if (event.getClazz().equals(RemoveAdDialogFragment.class)) {
            ToastUtil.show(context, R.string.ad_details_removed);
            myAdActionsInterface.onAdActionFinished(ActionDetailsType.Remove, mAdDetails.mType);
        }
        if (event.getClazz().equals(DeactivateAdDialogFragment.class)) {
            myAdActionsInterface.onAdActionFinished(ActionDetailsType.Finish, mAdDetails.mType);
        }
    }

}
