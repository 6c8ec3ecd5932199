/*
 * Drives the screen for refreshing an ad with a paid option, acting as the view for
 * ExpressRefreshPresenter. The arguments carry either an ad id or an ad URL, plus a referrer.
 * onActivityCreated hands the id or URL to the presenter, which calls back displayAdValue,
 * displayRedemptionValue and displayInAppSkuValue to fill the layout. When the user picks a
 * payment option and taps refresh, the presenter runs the flow and answers through the show and
 * display methods, which open dialogs tagged with request codes. The dialog button callbacks route
 * on those codes to the presenter, to mEventListener for events, or to the host's Listener for the
 * final outcome.
 */
package olx.modules.redemption.presentation.views.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.avast.android.dialogs.fragment.SimpleDialogFragment;
import com.avast.android.dialogs.iface.ISimpleDialogListener;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.inject.Inject;

import olx.modules.redemption.data.models.request.PaymentStartRequestModel;
import olx.modules.redemption.data.models.response.AdModel;
import olx.modules.redemption.data.models.response.CheckRefreshModel;
import olx.modules.redemption.data.models.response.PaymentStartModel;
import olx.modules.redemption.dependency.RedemptionActivityComponent;
import olx.modules.redemption.presentation.listeners.ActivityResultHandler;
import olx.modules.redemption.presentation.listeners.InAppRedemptionListener;
import olx.modules.redemption.presentation.presenters.ExpressRefreshPresenter;
import olx.modules.redemption.presentation.views.ExpressRefreshView;
import olx.modules.redemption.presentation.views.dialog.ErrorDetailsDialog;
import olx.modules.redemption.presentation.views.widgets.CompoundTextRadioButton;
import olx.modules.redemption.presentation.views.widgets.CompoundTextRadioGroup;
import olx.modules.redemption.util.SkuDetails;
import olx.presentation.BaseProgressFragment;

import ph.com.ralbevo.app.R;

import retrofit.RetrofitError;

public class ExpressRefreshFragment extends BaseProgressFragment
        implements
            View.OnClickListener,
            ISimpleDialogListener,
            ActivityResultHandler,
            ExpressRefreshView,
            CompoundTextRadioGroup.OnCheckedChangeListener {

    /**
     * Request codes given to dialogs through setTargetFragment; the ISimpleDialogListener
     * callbacks switch on them. DIALOG_REQUEST_ERROR is shared by the data-load error dialog and
     * the payment-failure dialog, so both are handled alike.
     */
    private static final int DIALOG_REQUEST_BUY_GOLD = 1;
    private static final int DIALOG_REQUEST_REFRESH_OLX_GOLD = 2;
    private static final int DIALOG_REQUEST_PAYMENT_SUCCESS = 3;
    private static final int DIALOG_REQUEST_ERROR = 4;

    /**
     * Dialog tags.
     */
    private String DIALOG_INSUFFICIENT = "dialogInsufficient";
    /**
     * The billing-error dialog, the data-load error dialog and the payment-failure dialog all
     * reuse DIALOG_ERROR as their tag.
     */
    private String DIALOG_CONFIRM = "dialogConfirm";
    private String DIALOG_SUCCESS = "dialogSucess";
    private String DIALOG_ERROR = "dialogError";

    /**
     * Callback listener
     */
    private Listener mRefreshListener;

    /**
     * Data binding views
     */
    private View iconHelp;
    private TextView adTitle;
    private ImageView adPhoto;
    private TextView adPostedDate;
    private View currentPostingDateContainer;
    private TextView currentPostingDateText;
    private View expirationDateContainer;
    private TextView expirationDateText;
    private View currentBalanceContainer;
    private TextView currentBalanceAmount;
    private CompoundTextRadioGroup paymentOptionsGroup;
    private CompoundTextRadioButton googlePlayOption;
    private CompoundTextRadioButton buyOlxGoldOption;
    private Button btnExpressRefresh;

    /**
     * Filled from the "referrer" argument in onActivityCreated and returned by getReferrer. It
     * stays null before that, or when no arguments were set.
     */
    private String mReferrer;

    /**
     * Set by the members injector during performInjection. mEventListener is null-checked before
     * every use, so a missing event listener only drops events.
     */
    @Inject ExpressRefreshPresenter mExpressRefreshPresenter;
    @Inject InAppRedemptionListener mEventListener;
    @Inject Picasso mPicasso;
    @Inject Handler mHandler;

    public ExpressRefreshFragment() {
    }

    /**
     * Stores the id under "adId". onActivityCreated gives a non-empty adId precedence over
     * "adUrl".
     */
    public static ExpressRefreshFragment newInstanceById(String adId, String referrer) {
        ExpressRefreshFragment fragment = new ExpressRefreshFragment();
        Bundle args = new Bundle();
        args.putString("adId", adId);
        args.putString("referrer", referrer);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores the URL under "adUrl". It is used only when no non-empty "adId" argument is present.
     */
    public static ExpressRefreshFragment newInstanceByUrl(String adUrl, String referrer) {
        ExpressRefreshFragment fragment = new ExpressRefreshFragment();
        Bundle args = new Bundle();
        args.putString("adUrl", adUrl);
        args.putString("referrer", referrer);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Binds every view and registers the click and check listeners. The refresh button's enabled
     * state is set afterwards in onViewCreated.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_in_app_redemption, container, false);
        iconHelp = view.findViewById(R.id.iconHelp);
        iconHelp.setOnClickListener(this);
        adTitle = (TextView) view.findViewById(R.id.adTitle);
        adPhoto = (ImageView) view.findViewById(pl.velvolin.R.id.adPhoto);
        adPostedDate = (TextView) view.findViewById(R.id.adPostedDate);
        currentPostingDateContainer = view.findViewById(R.id.currentPostingDateContainer);
        currentPostingDateText = (TextView) view.findViewById(R.id.currentPostingDateText);
        expirationDateContainer = view.findViewById(R.id.expirationDateContainer);
        expirationDateText = (TextView) view.findViewById(R.id.expirationDateText);
        currentBalanceContainer = view.findViewById(R.id.currentBalanceContainer);
        currentBalanceAmount = (TextView) view.findViewById(R.id.currentBalanceAmount);
        paymentOptionsGroup = (CompoundTextRadioGroup) view.findViewById(R.id.paymentOptionsGroup);
        paymentOptionsGroup.setOnCheckedChangeListener(this);
        googlePlayOption = (CompoundTextRadioButton) view.findViewById(R.id.optionGooglePlay);
        buyOlxGoldOption = (CompoundTextRadioButton) view.findViewById(R.id.optionOlxGold);
        btnExpressRefresh = (Button) view.findViewById(R.id.btnExpressRefresh);
        btnExpressRefresh.setOnClickListener(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Attaches the view first and then the loader manager. Both rely on the presenter already
        // being injected.
        mExpressRefreshPresenter.attachView(this);
        mExpressRefreshPresenter.attachLoaderManager(getLoaderManager());

        // Initial button state from the current payment option selection
        btnExpressRefresh.setEnabled(paymentOptionsGroup.getCheckedRadioButtonId() != -1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The presenter gets the first look at the result; only results it reports as unhandled
        // reach the superclass.
        if (!mExpressRefreshPresenter.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * onPause, onResume and onDestroy each call the superclass first and then forward the same
     * event to the presenter.
     */
    @Override
    public void onPause() {
        super.onPause();
        mExpressRefreshPresenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mExpressRefreshPresenter.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mExpressRefreshPresenter.onDestroy();
    }

    @Override
    protected void initialize() {
    }

    @Override
    protected void performInjection() {
        // Fills the @Inject fields from the activity's RedemptionActivityComponent.
        getComponent(RedemptionActivityComponent.class).inject(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            String adId = args.getString("adId");
            String adUrl = args.getString("adUrl");
            mReferrer = args.getString("referrer");

            // Picks one source. For example, with adId "123" and any adUrl, only initializeByAdId
            // runs. If both are empty or the arguments are null, the presenter is never
            // initialized.
            if (!TextUtils.isEmpty(adId)) {
                mExpressRefreshPresenter.initializeByAdId(adId);
            } else if (!TextUtils.isEmpty(adUrl)) {
                mExpressRefreshPresenter.initializeByAdUrl(adUrl);
            }
        }
    }

    @Override
    public String getReferrer() {
        return mReferrer;
    }

    @Override
    public void displayAdValue(AdModel adModel) {
        // A null model is ignored. The photo is loaded through Picasso only for a non-empty
        // thumbnail, so otherwise adPhoto keeps what the layout gave it.
        if (adModel != null) {
            adTitle.setText(adModel.title);
            adPostedDate.setText(getString(R.string.payment_refresh_posted_on_x, adModel.createdAd));

            if (!TextUtils.isEmpty(adModel.getThumbnail())) {
                mPicasso.load(adModel.getThumbnail())
                        .into(adPhoto);
            }
        }
    }

    @Override
    public void displayRedemptionValue(CheckRefreshModel checkRefreshModel) {
        // The data is shown only when the model, its data and its status are present and
        // status.code is exactly 1. Any other code, such as 0, falls through to the error dialog.
        if (checkRefreshModel != null && checkRefreshModel.data != null && checkRefreshModel.status != null && checkRefreshModel.status.code == 1) {
            currentBalanceAmount.setText(checkRefreshModel.getCredits());
            buyOlxGoldOption.setFirstText(checkRefreshModel.getPrice());

            // Full month name, two-digit day and four-digit year in the default locale. new Date
            // treats the long values below as milliseconds since the epoch.
            SimpleDateFormat format = new SimpleDateFormat("MMMM dd, yyyy");

            // A zero timestamp means there is no date, so its row is hidden instead of showing the
            // epoch.
            if (checkRefreshModel.data.metaData.newPostedDate != 0) {
                currentPostingDateText.setText(format.format(new Date(checkRefreshModel.data.metaData.newPostedDate)));
                currentPostingDateContainer.setVisibility(View.VISIBLE);
            } else {
                currentPostingDateContainer.setVisibility(View.GONE);
            }

            if (checkRefreshModel.data.metaData.newExpiryDate != 0) {
                expirationDateText.setText(format.format(new Date(checkRefreshModel.data.metaData.newExpiryDate)));
                expirationDateContainer.setVisibility(View.VISIBLE);
            } else {
                expirationDateContainer.setVisibility(View.GONE);
            }

            // The event listener is told only about a successful load.
            if (mEventListener != null) {
                mEventListener.onRefreshDataLoaded(this, checkRefreshModel);
            }
        } else {
            // Uses the server's status message when one is present and non-empty, else the default
            // error text.
            String errorMessage = checkRefreshModel != null && checkRefreshModel.status != null
                    && !TextUtils.isEmpty(checkRefreshModel.status.message)
                    ? checkRefreshModel.status.message
                    : getString(R.string.error_default);

            // Cannot be cancelled, so the user must tap a button. Back calls
            // onNegativeButtonClicked and then onRefreshFailed, and the neutral button goes to
            // contact support, both with DIALOG_REQUEST_ERROR.
            SimpleDialogFragment.SimpleDialogBuilder builder =
                    SimpleDialogFragment.createBuilder(getActivity(), getFragmentManager());
            builder.setTitle(getString(R.string.dialog_refresh_title))
                    .setCancelable(false)
                    .setMessage(errorMessage)
                    .setNegativeButtonText(getString(R.string.dialog_refresh_back))
                    .setNeutralButtonText(getString(R.string.contact_support))
                    .setTargetFragment(this, DIALOG_REQUEST_ERROR)
                    .setTag(DIALOG_ERROR)
                    .show();
        }
    }

    @Override
    public void displayPaymentResultSuccess(PaymentStartRequestModel paymentStartRequestModel,
                                            PaymentStartModel paymentStartModel,
                                            int paymentGateway) {
        // OK reaches onPositiveButtonClicked with DIALOG_REQUEST_PAYMENT_SUCCESS, which calls
        // onRefreshSuccess on the host. The success event below fires at once, before the user
        // taps.
        SimpleDialogFragment.SimpleDialogBuilder builder =
                SimpleDialogFragment.createBuilder(getActivity(), getFragmentManager());
        builder.setTitle(getString(R.string.dialog_refresh_success_header))
                .setCancelable(false)
                .setMessage(getString(R.string.payment_refresh_success))
                .setPositiveButtonText(getString(android.R.string.ok))
                .setTargetFragment(this, DIALOG_REQUEST_PAYMENT_SUCCESS)
                .setTag(DIALOG_SUCCESS)
                .show();

        if (mEventListener != null) {
            mEventListener.onSuccessfulRefresh(this, paymentStartRequestModel, paymentStartModel, paymentGateway);
        }
    }

    @Override
    public void displayPaymentResultFailed(String error) {
        // The raw error string becomes collapsible extra detail under a fixed failure message. OK
        // reports the failure to the host, and the neutral button opens contact support.
        ErrorDetailsDialog.ErrorDetailsDialogBuilder builder =
                ErrorDetailsDialog.createBuilder(getActivity(), getFragmentManager());
        builder.setExtraDetails(error)
                .setTitle(getString(R.string.dialog_refresh_title))
                .setCancelable(false)
                .setMessage(getString(R.string.payment_refresh_failed))
                .setPositiveButtonText(getString(android.R.string.ok))
                .setNeutralButtonText(getString(R.string.contact_support))
                .setTargetFragment(this, DIALOG_REQUEST_ERROR)
                .setTag(DIALOG_ERROR)
                .show();
    }

    @Override
    public void displayInAppSkuValue(SkuDetails skuDetails) {
        // A null SKU means in-app billing can't be offered. That hides googlePlayOption and forces
        // the buyOlxGoldOption choice.
        if (skuDetails != null) {
            googlePlayOption.setFirstText(skuDetails.getPrice());
            setEnableInAppBilling(true);
            if (mEventListener != null) {
                mEventListener.onInAppSkuDetailsLoaded(this, skuDetails);
            }
        } else {
            setEnableInAppBilling(false);
        }
    }

    @Override
    public void setEnableInAppBilling(boolean isEnabled) {
        // Enabling only shows the option. Disabling hides it and shows and checks buyOlxGoldOption
        // instead. setEnableBuyOlxGold below mirrors this.
        if (isEnabled) {
            googlePlayOption.setVisibility(View.VISIBLE);
        } else {
            googlePlayOption.setVisibility(View.GONE);
            buyOlxGoldOption.setVisibility(View.VISIBLE);
            buyOlxGoldOption.setChecked(true);
        }
    }

    @Override
    public void setEnableBuyOlxGold(boolean isEnabled) {
        if (isEnabled) {
            buyOlxGoldOption.setVisibility(View.VISIBLE);
        } else {
            buyOlxGoldOption.setVisibility(View.GONE);
            googlePlayOption.setVisibility(View.VISIBLE);
            googlePlayOption.setChecked(true);
        }
    }

    @Override
    public boolean isInAppBillingEnabled() {
        // Derived from visibility, so it reflects the last call to setEnableInAppBilling or
        // setEnableBuyOlxGold.
        return googlePlayOption.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iconHelp) {
            if (mEventListener != null) {
                mEventListener.onTapHelpIcon(this);
            }
        } else if (id == R.id.btnExpressRefresh) {
            // googlePlayOption starts launchRefreshFlow(1) and reports onStartRefresh with 2.
            // buyOlxGoldOption starts launchRefreshFlow(2) and reports 1. With no selection (-1),
            // the tap does nothing.
            int optionId = paymentOptionsGroup.getCheckedRadioButtonId();
            if (optionId == R.id.optionGooglePlay) {
                mExpressRefreshPresenter.launchRefreshFlow(1);
                if (mEventListener != null) {
                    mEventListener.onStartRefresh(this, 2);
                }
            } else if (optionId == R.id.optionOlxGold){
                mExpressRefreshPresenter.launchRefreshFlow(2);
                if (mEventListener != null) {
                    mEventListener.onStartRefresh(this, 1);
                }
            }
        }
    }

    @Override
    public void showBuyOlxGold(CheckRefreshModel checkRefreshModel) {
        // Positive leads onPositiveButtonClicked to hand the presenter's stored model to
        // onTapBuyOlxGold. Negative has no branch for DIALOG_REQUEST_BUY_GOLD, so it just closes
        // the dialog.
        SimpleDialogFragment.SimpleDialogBuilder builder =
                SimpleDialogFragment.createBuilder(getActivity(), getFragmentManager());
        builder.setTitle(getString(R.string.dialog_refresh_error))
                .setCancelable(false)
                .setMessage(getString(R.string.dialog_refresh_insufficient_msg))
                .setPositiveButtonText(getString(R.string.dialog_refresh_buy_olx_gold_button))
                .setTargetFragment(this, DIALOG_REQUEST_BUY_GOLD)
                .setNegativeButtonText(getString(R.string.dialog_refresh_back))
                .setTargetFragment(this, DIALOG_REQUEST_BUY_GOLD)
                .setTag(DIALOG_INSUFFICIENT)
                .show();
    }

    @Override
    public void showConfirmOlxGoldRefresh(CheckRefreshModel checkRefreshModel) {
        // checkRefreshModel must be non-null because its price fills the message. Confirm starts
        // startRefreshViaOlxGold; back has no branch and just closes.
        SimpleDialogFragment.SimpleDialogBuilder builder =
                SimpleDialogFragment.createBuilder(getActivity(), getFragmentManager());
        builder.setTitle(getString(R.string.dialog_refresh_title))
                .setCancelable(false)
                .setMessage(getString(R.string.dialog_refresh_confirm_msg, checkRefreshModel.getPrice()))
                .setPositiveButtonText(getString(R.string.dialog_refresh_confirm))
                .setTargetFragment(this, DIALOG_REQUEST_REFRESH_OLX_GOLD)
                .setNegativeButtonText(getString(R.string.dialog_refresh_back))
                .setTargetFragment(this, DIALOG_REQUEST_REFRESH_OLX_GOLD)
                .setTag(DIALOG_CONFIRM)
                .show();
    }

    @Override
    public void onCheckedChanged(CompoundTextRadioGroup group, @IdRes int selectedOption) {
        // The balance row only matters when paying with buyOlxGoldOption. The button stays
        // disabled only while nothing is checked (-1).
        if (selectedOption == R.id.optionGooglePlay) {
            currentBalanceContainer.setVisibility(View.GONE);
        } else if (selectedOption == R.id.optionOlxGold) {
            currentBalanceContainer.setVisibility(View.VISIBLE);
        }
        btnExpressRefresh.setEnabled(selectedOption != -1);
    }

    @Override
    public void onNegativeButtonClicked(int requestCode) {
        // Only the error dialogs report failure on a negative tap. The other dialogs' back buttons
        // close without a callback.
        if (requestCode == DIALOG_REQUEST_ERROR) {
            if (mRefreshListener != null) {
                mRefreshListener.onRefreshFailed();
            }
        }
    }

    @Override
    public void onPositiveButtonClicked(int requestCode) {
        // Routes by the dialog that was tapped. Each branch leaves a missing listener or model as
        // a no-op.
        if (requestCode == DIALOG_REQUEST_BUY_GOLD) {
            CheckRefreshModel checkRefreshModel = mExpressRefreshPresenter.getCheckRefreshModel();
            if (mEventListener != null && checkRefreshModel != null) {
                mEventListener.onTapBuyOlxGold(this, checkRefreshModel);
            }
        } else if (requestCode == DIALOG_REQUEST_REFRESH_OLX_GOLD) {
            mExpressRefreshPresenter.startRefreshViaOlxGold();
            if (mEventListener != null) {
                mEventListener.onTapConfirmPurchase(this);
            }
        } else if (requestCode == DIALOG_REQUEST_PAYMENT_SUCCESS) {
            if (mRefreshListener != null) {
                mRefreshListener.onRefreshSuccess();
            }
        } else if (requestCode == DIALOG_REQUEST_ERROR) {
            if (mRefreshListener != null) {
                mRefreshListener.onRefreshFailed();
            }
        }
    }

    @Override
    public void onNeutralButtonClicked(int requestCode) {
        // Only the error dialogs have a neutral button, which opens contact support.
        if (requestCode == DIALOG_REQUEST_ERROR) {
            if (mEventListener != null) {
                mEventListener.onTapContactSupport(this);
            }
        }
    }

    @Override
    public void showLoading() {
        showProgress(getString(R.string.please_wait));
    }

    @Override
    public void hideLoading() {
        hideProgress();
    }

    @Override
    public void finish() {
        // Ending the flow from the presenter is reported to the host as a failed refresh.
        if (mRefreshListener != null) {
            mRefreshListener.onRefreshFailed();
        }
    }

    @Override
    public void setLoadFailedWithNetworkError(RetrofitError e) {
        // Network and server errors both show the same generic toast; the exception's details are
        // not shown.
        Toast.makeText(getContext(), getString(R.string.error_default), Toast.LENGTH_LONG)
                .show();
    }

    @Override
    public void setLoadFailedWithErrorFromServer(RetrofitError e) {
        Toast.makeText(getContext(), getString(R.string.error_default), Toast.LENGTH_LONG)
                .show();
    }

    @Override
    public void setLoadFailedWithUnknownExceptionError(Exception e) {
        // The exception's own message is shown when it is non-empty; a null or empty message falls
        // back to the default text.
        String message = !TextUtils.isEmpty(e.getMessage())
                ? e.getMessage()
                : getString(R.string.error_default);

        Toast.makeText(getContext(), message, Toast.LENGTH_LONG)
                .show();
    }

    @Override
    public void setLoadFailedWithBillingError(String error) {
        // This dialog has no target fragment, so its OK tap does not reach this fragment's
        // request-code routing. Any exception while building or showing it switches to the toast.
        try {
            SimpleDialogFragment.SimpleDialogBuilder builder =
                    SimpleDialogFragment.createBuilder(getActivity(), getFragmentManager());
            builder.setTitle(getString(R.string.error_default_title))
               .setCancelable(false)
               .setMessage(error)
               .setPositiveButtonText(R.string.ok)
               .setTag(DIALOG_ERROR)
               .show();
        } catch (Exception e) {
            // Fall back to a toast when the dialog can't be shown.
            Toast.makeText(getContext(), error, Toast.LENGTH_LONG)
                    .show();
        }
    }

    /**
     * The host sets this to learn the outcome. If it is never set, onRefreshSuccess and
     * onRefreshFailed are silently skipped.
     */
    public void setListener(Listener listener) {
        this.mRefreshListener = listener;
    }

    /**
     * onRefreshFailed comes from error-dialog buttons and from finish(); onRefreshSuccess comes
     * only from the success dialog's OK.
     */
    public interface Listener {

        void onRefreshFailed();

        void onRefreshSuccess();
    }
}
