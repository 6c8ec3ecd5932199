/*
 * Shows a boost package's summary and lets the user pay for it either from account credits or
 * through Google Play in-app billing. onCreateView fills in the package details and, when the
 * remote flag is on, sets up IabHelper, which queries the inventory for the package's productId
 * and consumes any leftover purchase. Both payment buttons first ask BoostPurchasePresenter for a
 * purchase, and displayPurchaseResult routes the reply: the credits path goes straight to the
 * success screen, while the Play path saves the server session id and launches the billing flow. A
 * finished Play purchase is cached per ad, consumed and verified through BoostSuccessPresenter,
 * and a successful reply is posted to callSuccessHandler, which swaps in BoostSuccessfulFragment.
 */
package olx.modules.boost.presentation.views.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Callback;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import olx.modules.boost.data.models.response.BoostPackageModel;
import olx.modules.boost.data.models.response.BoostPurchaseModel;
import olx.modules.boost.data.models.response.BoostSuccessModel;
import olx.modules.boost.dependency.HasBoostComponent;
import olx.modules.boost.presentation.presenters.BoostPurchasePresenter;
import olx.modules.boost.presentation.presenters.BoostSuccessPresenter;
import olx.modules.boost.presentation.views.BoostPurchaseView;
import olx.modules.boost.presentation.views.BoostSuccessView;
import olx.modules.redemption.data.datasource.cache.TransactionCache;
import olx.modules.redemption.data.models.response.Transaction;
import olx.modules.redemption.util.IabHelper;
import olx.modules.redemption.util.IabResult;
import olx.modules.redemption.util.Inventory;
import olx.modules.redemption.util.Purchase;
import olx.modules.redemption.util.SkuDetails;
import olx.presentation.BaseProgressFragment;

import ph.com.ralbevo.app.R;
import ph.norravia.dependency.OlxPhBoostActivityComponent;
import ph.norravia.dependency.OlxPhBoostComponent;
import ph.norravia.dependency.expressrefresh.OlxPhExpressRefreshIABPublicKeyProvider;

import pl.velvolin.helpers.PicassoHelper;
import pl.velvolin.logic.UserManager;
import pl.velvolin.logic.myad.AdControllerDetails;
import pl.velvolin.tracker.RemoteConfig;
import pl.velvolin.tracker.mixpanel.events.boost.PageLoadPaymentOptionSelectionEvent;
import pl.velvolin.tracker.mixpanel.events.boost.SuccessfulLoadPurchaseConfirmationEvent;
import pl.velvolin.tracker.mixpanel.events.boost.TapFAQLinkPaymentEvent;

import retrofit.RetrofitError;

/**
 * Implements both presenter view interfaces and three IabHelper listener interfaces, so presenter
 * results and the inventory, purchase and consumption callbacks all arrive on this fragment.
 */
public class BoostPaymentFragment extends BaseProgressFragment implements BoostPurchaseView, BoostSuccessView, IabHelper.OnConsumeFinishedListener, IabHelper.OnIabPurchaseFinishedListener, IabHelper.QueryInventoryFinishedListener {


    /**
     * Static, so one helper is shared across fragment instances; it is rebuilt on each
     * initializeInabHelper call, and the billing callbacks return early while it is null.
     */
    public static IabHelper mHelper;
    private TextView tvPackageName, tvPackageDuration,tvPackagePrice,tvTerms;
    private ImageView adIconPurchase;
    /**
     * Session id from the server's reply to a "playstore" purchase request; onIabPurchaseFinished
     * needs it to verify the Play purchase, and being static it outlives this fragment instance.
     */
    private static String mSessionId;
    /**
     * Gates only the billing debug logging.
     */
    private static boolean DEBUG = true;
    /**
     * Play purchase most recently sent for server verification, assigned in onIabPurchaseFinished.
     */
    private Purchase mPurchase;
    private LinearLayout packageInclusionLayout;
    /**
     * Request code given to launchPurchaseFlow to tag the billing activity's result.
     */
    private static final int IAB_REQUEST_CODE = 10002;
    private RelativeLayout viaOlxGold, viaGooglePay;
    private TextView userOlxGoldBalance;
    /**
     * Account balance from the "credits" argument; onCreateView parses it as a double, so it must
     * be a numeric string.
     */
    private static String credits;
    /**
     * Picks the branch in displayPurchaseResult and callSuccessHandler: the credits value means
     * account payment, and anything else means Play. Both click handlers assign it before calling
     * the presenter.
     */
    private static String paymentOption;
    /**
     * Result of the last successful inventory query; while it is null, launchFlow,
     * onIabPurchaseFinished and onConsumeFinished skip their inventory work.
     */
    private Inventory mInventory;
    private static String IAB_TAG="tag";
    /**
     * Activity-scoped subcomponent created in onCreate and used to inject the presenters.
     */
    private OlxPhBoostActivityComponent boostActivityComponent;

    /**
     * Set by boostActivityComponent.inject in onCreate; both payment options go through it to
     * request a purchase.
     */
    @Inject
    BoostPurchasePresenter boostPurchasePresenter;

    /**
     * Set by injection in onCreate; verifies a finished Play purchase with the server, and its
     * answer comes back in displaySuccessResult.
     */
    @Inject
    BoostSuccessPresenter boostSuccessPresenter;

    /**
     * Package being bought, read from the "model" argument.
     */
    private BoostPackageModel.Data.Indexes packageItem;
    /**
     * Ad being boosted, read from the "ad" argument; its id keys the transaction cache.
     */
    private AdControllerDetails ad;

    /**
     * Builds a fragment whose arguments carry the package, the ad, the cycle count under
     * "position" and the credit balance; onCreate reads them back by the same keys.
     */
    public static BoostPaymentFragment startFragment(BoostPackageModel.Data.Indexes pkg, AdControllerDetails ad, int cycleCount, String credits) {
        BoostPaymentFragment fragment = new BoostPaymentFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("model", pkg);
        bundle.putParcelable("ad", ad);
        bundle.putInt("position", cycleCount);
        bundle.putString("credits", credits);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Shows the base class progress dialog; hideLoading closes it.
     */
    @Override
    public void showLoading() {
        showProgress(getString(R.string.please_wait_display));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Casts the application to HasBoostComponent and its component to OlxPhBoostComponent;
        // either cast throws ClassCastException if the app is wired differently.
        boostActivityComponent = ((OlxPhBoostComponent) ((HasBoostComponent) this.getActivity().getApplication()).getBoostComponent()).plusOlxPhActivityComponent();
        // Must run before attachView, because the presenter fields stay null until injection.
        boostActivityComponent.inject(this);

        //Attach the subject to the view interface.
        boostPurchasePresenter.attachView(this);
        // Each presenter is given this fragment's LoaderManager.
        boostPurchasePresenter.attachLoaderManager(getLoaderManager());

        boostSuccessPresenter.attachView(this);
        boostSuccessPresenter.attachLoaderManager(getLoaderManager());
        // Read here so onCreateView can use packageItem, ad and credits; if "model" or "ad" is
        // missing, the later dereferences in onCreateView throw.
        packageItem = getArguments().getParcelable("model");
        ad = getArguments().getParcelable("ad");
        credits = getArguments().getString("credits");
        paymentOption = getArguments().getString("paymentOption");
    }

    /**
     * Toasts the message only for failures that are not cancellations; both the Play cancel code
     * and the helper's own cancel code count as cancellations. A success or a user cancel shows
     * nothing, and any other failure shows a toast.
     */
    protected void showBillingError(IabResult result) {
        if (!result.isSuccess() && !(result.getResponse() == IabHelper.BILLING_RESPONSE_RESULT_USER_CANCELED || result.getResponse() == IabHelper.IABHELPER_USER_CANCELLED)) {
            Toast.makeText(getContext(), result.getMessage(), Toast.LENGTH_LONG).show();
            if (DEBUG) {
                Log.d(IAB_TAG, "response: " + result.getResponse());
            }
        }
    }

    public void initializeInabHelper() {
        showLoading();
        // Replaces any earlier helper with a new one built from the provider's public key; setup
        // finishes asynchronously in the listener below.
        mHelper = new IabHelper(getContext(), new OlxPhExpressRefreshIABPublicKeyProvider().providePublicKey());
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {

            @Override
            public void onIabSetupFinished(IabResult result) {
                // Closes the progress shown before setup, whatever the outcome.
                hideLoading();
                if (DEBUG) {
                    Log.d(IAB_TAG, "Setup finished.");
                }

                if (mHelper == null) return;
                mHelper.enableDebugLogging(true, "help");
                // On setup failure it shows the error and hides the credits option; the query
                // below still runs, but queryProductId returns at once because setup is not done.
                if (!result.isSuccess()) {
                    showBillingError(result);
                    viaOlxGold.setVisibility(View.GONE);
                }

                // The inventory answer decides whether the Play option stays visible.
                queryProductId(packageItem.productId);
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_boost_payment, container, false);
        tvPackageName = (TextView) view.findViewById(R.id.tvPackageName);
        tvPackageDuration = (TextView) view.findViewById(R.id.tvPackageDuration);
        tvTerms = (TextView) view.findViewById(R.id.boostTerms);
        adIconPurchase = (ImageView) view.findViewById(R.id.adIconPurchase);
        viaOlxGold = (RelativeLayout) view.findViewById(R.id.viaOlxGold);
        viaGooglePay = (RelativeLayout) view.findViewById(R.id.viaGooglePay);
        tvPackagePrice = (TextView) view.findViewById(R.id.tvPackagePrice);
        packageInclusionLayout = (LinearLayout) view.findViewById(R.id.packageInclusionLayout);
        userOlxGoldBalance = (TextView) view.findViewById(R.id.userOlxGoldBalance);


        tvPackageName.setText(packageItem.nameEn);
        // Built by concatenation: a duration of 7 gives "7Days", and a defaultPrice of "99" gives
        // "P 99".
        tvPackageDuration.setText(packageItem.duration + "Days");
        tvPackagePrice.setText("P " + packageItem.defaultPrice);
        userOlxGoldBalance.setText("P " + credits);
        // Hides the credits option when the balance is below the price: credits "50" against price
        // "99" hides it, while an equal balance keeps it. parseDouble throws on null or
        // non-numeric text.
        if (Double.parseDouble(credits) < Double.parseDouble(packageItem.defaultPrice)) {
            viaOlxGold.setVisibility(View.GONE);
        } else {
            viaOlxGold.setEnabled(true);
        }
        // The thumbnail becomes visible only once Picasso has loaded it, and is hidden on error.
        PicassoHelper.loadImage(ad.photo, adIconPurchase, new Callback() {

            @Override
            public void onSuccess() {
                adIconPurchase.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError() {
                adIconPurchase.setVisibility(View.GONE);
            }
        });
        // Opens the terms page in a browser, then tracks the tap.
        tvTerms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent faqIntent = new Intent();
                faqIntent.setAction(Intent.ACTION_VIEW);
                faqIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                faqIntent.setData(Uri.parse("https://help.example/hc/en-us/articles/gold-terms-and-conditions"));
                startActivity(faqIntent);
                new TapFAQLinkPaymentEvent().track();
            }
        });
        // Clearing paymentOption sends the reply down the Play branch of displayPurchaseResult;
        // the billing flow starts only once the server answers this "playstore" request with
        // status "1".
        viaGooglePay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                paymentOption = "";
                boostPurchasePresenter.boostPurchase(UserManager.getDeviceToken(), packageItem.code, "playstore", packageItem.defaultPrice,
                        ad.id, ad.categoryId, false);
            }
        });
        // Tracks the selection, with package and ad details when both are present, then marks the
        // credits option and requests an "account" purchase.
        viaOlxGold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (packageItem !=null && ad !=null){
                    (new PageLoadPaymentOptionSelectionEvent())
                            .setPackageName(packageItem.productId)
                            .setAdId(ad.id)
                            .setPaymentOption(PageLoadPaymentOptionSelectionEvent.PAYMENT_OPTION.OLXGOLDCREDITS.getValue())
                            .track();
                }else {
                    (new PageLoadPaymentOptionSelectionEvent())
                            .setPaymentOption(PageLoadPaymentOptionSelectionEvent.PAYMENT_OPTION.OLXGOLDCREDITS.getValue())
                            .track();
                }
                paymentOption = PageLoadPaymentOptionSelectionEvent.PAYMENT_OPTION.OLXGOLDCREDITS.getValue();
                boostPurchasePresenter.boostPurchase(UserManager.getDeviceToken(), packageItem.code, "account", packageItem.defaultPrice,
                        ad.id, ad.categoryId, false);
            }
        });


        // The top margin of 15 is in raw pixels, because setMargins takes pixels.
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        p.setMargins(0, 15, 0, 0);
        TextView packaText = new TextView(getContext());
        packaText.setText(getPackageString("Package Includes: "));
        packaText.setGravity(Gravity.CENTER_VERTICAL);
        packaText.setLayoutParams(p);
        packageInclusionLayout.addView(packaText);
        // Billing setup runs only when the remote config flag "inappbilling_boost" is true;
        // otherwise the credits option is hidden.
        if (RemoteConfig.getInstance().getBoolean("inappbilling_boost")) {
            initializeInabHelper();
        } else {
            viaOlxGold.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Appends one bullet line per inclusion, so ["A","B"] gives "Package Includes: \n  • A\n  •
     * B"; a null array returns the label unchanged.
     */
    private String getPackageString(String value) {
        if (packageItem.packageInclusion != null) {
            for (int i = 0; i < packageItem.packageInclusion.length; i++) {
                value = value + "\n" + "  \u2022 " + packageItem.packageInclusion[i];
            }
        }
        return value;
    }

    @Override
    protected void initialize() {
    }

    @Override
    protected void performInjection() {

    }

    @Override
    public void hideLoading() {
        hideProgress();
    }

    @Override
    public void setLoadFailedWithNetworkError(RetrofitError exception) {
        // Shows the Retrofit error's own message.
        Toast.makeText(getContext(), exception.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void setLoadFailedWithErrorFromServer(RetrofitError exception) {
        Toast.makeText(getContext(), exception.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void setLoadFailedWithUnknownExceptionError(Exception exception) {
        // Shows a generic error string instead of the exception text.
        Toast.makeText(getContext(), getString(R.string.error_default), Toast.LENGTH_LONG).show();
    }

    @Override
    public void displayPurchaseResult(BoostPurchaseModel boostPurchaseModel) {
        hideLoading();
        // The credits path is taken when paymentOption holds the credits value set by the
        // viaOlxGold click.
        if (paymentOption.equals(PageLoadPaymentOptionSelectionEvent.PAYMENT_OPTION.OLXGOLDCREDITS.getValue())) {
            // On success the model is posted to callSuccessHandler, which swaps in the success
            // screen, and the confirmation event is then tracked.
            if (boostPurchaseModel.status.code.equals(BoostPurchaseModel.Status.SUCCESSFUL)) {
                Message message = new Message();
                message.obj = boostPurchaseModel;
                callSuccessHandler.sendMessage(message);
                if (packageItem !=null && ad !=null){
                    (new SuccessfulLoadPurchaseConfirmationEvent())
                            .setPaymentOption(paymentOption)
                            .setPackageName(packageItem.productId)
                            .setAdId(ad.id)
                            .track();
                }else {
                    (new SuccessfulLoadPurchaseConfirmationEvent()).track();
                }

            } else if (boostPurchaseModel.status.code.equals("0")) {


                // Status "0" shows the server's message, and other non-success codes are ignored
                // on this path.
                Toast.makeText(getContext(), boostPurchaseModel.status.message, Toast.LENGTH_LONG).show();

            }
        } else {

            // Status "1" means the server opened a session: the session id is kept for later
            // verification, the selection is tracked, and the billing flow is launched.
            if (boostPurchaseModel.status.code.equals("1")) {
                mSessionId = boostPurchaseModel.data.sessionId;
                Log.e("testing_lang", "displayPurchaseResult: " + mSessionId);
                if (packageItem !=null && ad !=null){
                    (new PageLoadPaymentOptionSelectionEvent())
                            .setPackageName(packageItem.productId)
                            .setAdId(ad.id)
                            .setPaymentOption(PageLoadPaymentOptionSelectionEvent.PAYMENT_OPTION.GPAY.getValue())
                            .track();
                }else {
                    (new PageLoadPaymentOptionSelectionEvent())
                            .setPaymentOption(PageLoadPaymentOptionSelectionEvent.PAYMENT_OPTION.GPAY.getValue())
                            .track();
                }
                // Once this is set, callSuccessHandler takes its Play branch.
                paymentOption = PageLoadPaymentOptionSelectionEvent.PAYMENT_OPTION.GPAY.getValue();


                launchFlow();
            } else {
                // Any other status shows the server's message, and no billing flow starts.
                Toast.makeText(getContext(), boostPurchaseModel.status.message, Toast.LENGTH_LONG).show();

            }

        }
    }

    /**
     * Does nothing unless productId is non-empty and setup is done. If the inventory already holds
     * a purchase of this SKU, that purchase is consumed instead; a successful consume in
     * onConsumeFinished repeats the "playstore" request, which leads back here.
     */
    private void launchFlow() {

        if (!TextUtils.isEmpty(packageItem.productId) && mHelper.isSetupDone()) {
            if (mInventory != null) {
                if (mInventory.hasPurchase(packageItem.productId)) {
                    if (DEBUG) {
                        Log.d(IAB_TAG, "SKU (" + packageItem.productId + ") is in inventory, starting SKU consumption");
                    }
                    // Consumes first, because Play does not sell an owned, unconsumed item again.
                    consumePurchase(mInventory.getPurchase(packageItem.productId));
                    return;
                }
            }
            // If another async billing operation is running, launchPurchaseFlow throws
            // IabAsyncInProgressException, and the progress is closed with no purchase started.
            try {
                showLoading();
                if (mHelper != null) {
                    // The developer payload passed is empty.
                    mHelper.launchPurchaseFlow(getActivity(), packageItem.productId, IAB_REQUEST_CODE, this, "");
                }
            } catch (IabHelper.IabAsyncInProgressException e) {
                hideLoading();
            }


        }

    }

    /**
     * Starts an asynchronous consume whose result arrives in onConsumeFinished. It returns quietly
     * before setup or for a null purchase, and a concurrent-operation exception is swallowed, so
     * nothing is consumed.
     */
    public void consumePurchase(Purchase purchase) {
        if (!mHelper.isSetupDone()) return;

        if (purchase == null) {
            if (DEBUG) {
                Log.d(IAB_TAG, "Error: no SKUs found to consume");
            }
            return;
        }

        if (DEBUG) {
            Log.d(IAB_TAG, "Starting SKU consumption");
        }

        try {
            mHelper.consumeAsync(purchase, this);
        } catch (IabHelper.IabAsyncInProgressException e) {
        }
    }

    @Override
    public void onIabPurchaseFinished(IabResult result, Purchase info) {
        hideLoading();
        if (mHelper == null) return;

        if (DEBUG) {
            Log.d(IAB_TAG, "Purchase finished: " + result + ", purchase: " + info);

            if (info != null) {
                Log.d(IAB_TAG, "Purchase item type: " + info.getItemType() + ", signature: " + info.getSignature());
            }
        }
        // An item that is already owned is handled the same way as a new purchase.
        if (result.isSuccess() ||
                result.getResponse() == IabHelper.BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED) {
            // Stores the purchase keyed by ad id with status "purchased" and writes it to file, so
            // checkUnconsumedProduct can still find it on a later visit.
            if (mInventory != null) {
                TransactionCache cache = new TransactionCache(getContext(), "boost.cache.transactions");

                Transaction transaction = new Transaction(
                        ad.id,
                        mInventory.getSkuDetails(info.getSku()),
                        info);
                transaction.setStatus("purchased");

                cache.put(ad.id, transaction);
                cache.writeToFile();
            }
            consumePurchase(mPurchase);

            // Verification sends the productId, the app package name, the purchase token and the
            // session id from displayPurchaseResult; the answer arrives in displaySuccessResult.
            if (mSessionId != null) {
                boostSuccessPresenter.getVerifyGooglePayment(packageItem.productId, info.getPackageName(), info.getToken(), mSessionId);
                mPurchase = info;
            } else {
                // Without a session id only a short toast appears, and no verification is sent.
                Toast.makeText(getActivity(), "Null mSessionId", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Failures other than cancellations are shown as a toast.
            showBillingError(result);
        }

    }

    @Override
    public void onConsumeFinished(Purchase purchase, IabResult result) {
        hideLoading();
        if (mHelper == null) return;

        if (DEBUG) {
            Log.d(IAB_TAG, "Consumption finished. Purchase: " + purchase + ", result: " + result);
        }

        // A null purchase or result ends processing with nothing changed.
        if (purchase == null || result == null) {
            return;
        }
        // On success the SKU is erased from the local inventory so launchFlow will not consume it
        // again, and the "playstore" request is repeated; this runs only while mInventory is set.
        if (result.isSuccess()) {
            if (mInventory != null) {
                mInventory.erasePurchase(purchase.getSku());
                boostPurchasePresenter.boostPurchase(UserManager.getDeviceToken(), packageItem.code, "playstore", packageItem.defaultPrice,
                        ad.id, ad.categoryId, false);
                viaGooglePay.setEnabled(true);
            }

        } else {
            // On failure the cached transaction for this ad is dropped and the file rewritten.
            if (DEBUG) {
                Log.d(IAB_TAG, "Consumption error: " + result.getMessage());
            }
            TransactionCache cache = new TransactionCache(getContext(), "boost.cache.transactions");
            cache.remove(ad.id);
            cache.writeToFile();
        }

    }

    /**
     * Starts an asynchronous inventory query, doing nothing before setup. A non-empty id asks for
     * that item's SKU details, while an empty or null id uses the plain overload; a
     * concurrent-operation exception closes the progress, and no callback follows.
     */
    public void queryProductId(String productId) {
        if (!mHelper.isSetupDone()) return;

        try {
            showLoading();
            if (!TextUtils.isEmpty(productId)) {
                String[] INAPP = {productId};
                // The true argument asks for item details along with the owned purchases.
                mHelper.queryInventoryAsync(true, Arrays.asList(INAPP), null, this);
            } else {
                mHelper.queryInventoryAsync(this);
            }
        } catch (IabHelper.IabAsyncInProgressException e) {
            hideLoading();
        }

    }


    /**
     * Decides whether the Play option stays visible: it is hidden on a failed query, a null
     * productId, a null inventory or missing SKU details. When details exist,
     * checkUnconsumedProduct handles any leftover purchase.
     */
    @Override
    public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
        if (DEBUG) {
            Log.d(IAB_TAG, "Query inventory finished.");
        }
        hideLoading();
        if (mHelper == null) return;
        if (result.isSuccess()) {
            // The inventory is stored before the checks, so it is kept even when the Play option
            // ends up hidden.
            mInventory = inventory;

            if (packageItem.productId == null) {
                Log.d("tag", "inventory null");
                viaGooglePay.setVisibility(View.GONE);
                return;
            }

            if (inventory != null) {

                if (DEBUG) {
                    List<String> skus = inventory.getAllOwnedSkus();
                    Log.d(IAB_TAG, "Owned SKUs:");
                    for (String sku : skus) {
                        Log.d(IAB_TAG, "   " + sku + ": " + inventory.getSkuDetails(sku).toString());
                    }
                }

                // Details are present only if Play returned this product in the query.
                SkuDetails sku = inventory.getSkuDetails(packageItem.productId);

                if (sku != null) {
                    if (DEBUG) {
                        Log.d(IAB_TAG, "SKU Details: " + sku.toString());
                    }
                    checkUnconsumedProduct();
                } else {
                    Log.d("tag", "disable sku null");
                    viaGooglePay.setVisibility(View.GONE);
                    return;
                }
            } else {
                Log.d("tag", "inventory null");
                viaGooglePay.setVisibility(View.GONE);
                return;
            }
        } else {
            Log.d("tag", " error");
            showBillingError(result);
            viaGooglePay.setVisibility(View.GONE);
        }
    }

    /**
     * Consumes a leftover purchase of the package's SKU, first from the inventory and otherwise
     * from the transaction cached under this ad's id. Its only caller runs it after mInventory has
     * been set from a non-null inventory.
     */
    protected void checkUnconsumedProduct() {
        if (mInventory.hasPurchase(packageItem.productId)) {
            if (DEBUG) {
                Log.d(IAB_TAG, "mInventory.hasPurchase() = true, starting SKU consumption");
            }
            consumePurchase(mInventory.getPurchase(packageItem.productId));
        } else {
            if (mInventory != null) {
                TransactionCache cache = new TransactionCache(getContext(), "boost.cache.transactions");
                // Cache values come back untyped and are cast to Transaction.
                Transaction cached = (Transaction) cache.get(ad.id);

                if (cached != null) {
                    Purchase pp = cached.purchase;
                    if (pp != null) {
                        if (DEBUG) {
                            Log.d(IAB_TAG, "We have a cached purchase (" + pp.getSku() + "), starting SKU consumption");
                        }
                        consumePurchase(pp);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Handles the server's verification reply: success posts its data to callSuccessHandler and
     * tracks confirmation, "0" shows the message, and other codes do nothing.
     */
    @Override
    public void displaySuccessResult(BoostSuccessModel boostSuccessModel) {
        if (boostSuccessModel.status.code.equals(BoostSuccessModel.Status.SUCCESSFUL)) {
            Message message = new Message();
            // Only the data part is posted, which matches the BoostSuccessModel.Data cast in
            // callSuccessHandler's Play branch.
            message.obj = boostSuccessModel.data;
            callSuccessHandler.sendMessage(message);
            if (packageItem !=null && ad !=null){
                (new SuccessfulLoadPurchaseConfirmationEvent())
                        .setPaymentOption(paymentOption)
                        .setPackageName(packageItem.productId)
                        .setAdId(ad.id)
                        .track();
            }else {
                (new SuccessfulLoadPurchaseConfirmationEvent()).track();
            }
        } else if (boostSuccessModel.status.code.equals("0")) {

            Toast.makeText(getContext(), boostSuccessModel.status.message, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The no-argument Handler binds to the creating thread's Looper, so the transaction runs on a
     * later loop turn. It replaces this fragment's container with BoostSuccessfulFragment and
     * casts msg.obj according to paymentOption: the credits path passes BoostPurchaseModel data
     * with true, and Play passes BoostSuccessModel.Data with false.
     */
    private Handler callSuccessHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            if (paymentOption.equals(PageLoadPaymentOptionSelectionEvent.PAYMENT_OPTION.OLXGOLDCREDITS.getValue())) {
                fragmentTransaction.replace(getId(), BoostSuccessfulFragment.startFragment(((BoostPurchaseModel) msg.obj).data,
                        ad, packageItem, true));
            } else {
                fragmentTransaction.replace(getId(), BoostSuccessfulFragment.startFragment(((BoostSuccessModel.Data) msg.obj),
                        ad, packageItem, false));
            }
            // Adds a back stack entry, so Back returns to the payment screen.
            fragmentTransaction.addToBackStack("boostPaymentFragment");
            fragmentTransaction.commit();
        }

    };

}
