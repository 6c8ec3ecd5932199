/*
 * Coordinates the ad refresh screen by chaining four sub-presenters through their listener
 * callbacks. The ad lookup yields the ad id; billing setup, or its absence, leads to the refresh
 * check; the check result drives the in-app product query; purchase, consumption and payment start
 * follow. The id held in mAdId keys every TransactionCache entry, so the cache steps only work
 * after onAdvertsFinished has run. A purchase is cached as purchased, marked consumed once
 * consumed, and removed after payment start succeeds or fails without retry, and each change is
 * written to file at once.
 */
package olx.modules.redemption.presentation.presenters;

import android.content.Intent;
import android.support.v4.app.LoaderManager;
import android.util.Log;

import javax.inject.Inject;

import olx.modules.redemption.data.datasource.cache.TransactionCache;
import olx.modules.redemption.data.models.response.AdModel;
import olx.modules.redemption.data.models.response.CheckRefreshModel;
import olx.modules.redemption.data.models.response.Transaction;
import olx.modules.redemption.dependency.RedemptionConfig;
import olx.modules.redemption.presentation.views.ExpressRefreshView;
import olx.modules.redemption.util.Purchase;
import olx.modules.redemption.util.SkuDetails;

public class ExpressRefreshPresenterImpl implements ExpressRefreshPresenter, AdvertsPresenter.AdvertsPresenterListener,
        CheckVasPresenter.CheckVasPresenterListener, PaymentStartPresenter.PaymentStartListener,
        InAppBillingPresenter.InAppBillingListener {
    private static final String TAG = "IAB";
    /**
     * Static, so every instance shares it, and the latest constructor call sets it from the
     * config.
     */
    private static boolean DEBUG;

    private ExpressRefreshView mView;

    /**
     * Both config fields have the same type, and the factory fills both from one provider.
     * mRedemptionConfig gates billing setup, and mConfig is read only for the debug flag.
     */
    private RedemptionConfig mRedemptionConfig;
    private AdvertsPresenter mAdvertsPresenter;
    private CheckVasPresenter mCheckVasPresenter;
    private InAppBillingPresenter mInAppBillingPresenter;
    private PaymentStartPresenter mPaymentStartPresenter;
    private TransactionCache mTransactionCache;
    private RedemptionConfig mConfig;

    /**
     * Id of the loaded ad, set in onAdvertsFinished. It is null until then, so cache lookups and
     * payment starts made earlier pass null.
     */
    private String mAdId;

    @Inject
    public ExpressRefreshPresenterImpl(RedemptionConfig redemptionConfig, AdvertsPresenter advertsPresenter,
                                   CheckVasPresenter checkVasPresenter, PaymentStartPresenter paymentStartPresenter,
                                   InAppBillingPresenter inAppBillingPresenter, TransactionCache transactionCache,
                                   RedemptionConfig config) {
        mRedemptionConfig = redemptionConfig;
        mAdvertsPresenter = advertsPresenter;
        mCheckVasPresenter = checkVasPresenter;
        mInAppBillingPresenter = inAppBillingPresenter;
        mPaymentStartPresenter = paymentStartPresenter;
        mConfig = config;

        // Registering as listener on each sub-presenter is what links their results into one flow.
        // Without it, their results would not reach the callbacks below.
        mAdvertsPresenter.attachListener(this);
        mCheckVasPresenter.attachListener(this);
        mInAppBillingPresenter.attachListener(this);
        mPaymentStartPresenter.attachListener(this);
        mTransactionCache = transactionCache;
        DEBUG = mConfig.isDebugEnabled();
    }

    /**
     * Must run before any flow starts, because the callbacks below use mView without a null check.
     * The same view is shared with all four sub-presenters.
     */
    @Override
    public void attachView(ExpressRefreshView view) {
        mView = view;
        mAdvertsPresenter.attachView(view);
        mCheckVasPresenter.attachView(view);
        mPaymentStartPresenter.attachView(view);
        mInAppBillingPresenter.attachView(view);
    }

    @Override
    public void attachLoaderManager(LoaderManager loaderManager) {
        mAdvertsPresenter.attachLoaderManager(loaderManager);
        mCheckVasPresenter.attachLoaderManager(loaderManager);
        mPaymentStartPresenter.attachLoaderManager(loaderManager);
    }

    @Override
    public void onResume() {
        mAdvertsPresenter.onResume();
        mCheckVasPresenter.onResume();
        mPaymentStartPresenter.onResume();
        mInAppBillingPresenter.onResume();
    }

    @Override
    public void onPause() {
        mAdvertsPresenter.onPause();
        mCheckVasPresenter.onPause();
        mPaymentStartPresenter.onPause();
        mInAppBillingPresenter.onPause();
    }

    @Override
    public void onDestroy() {
        mAdvertsPresenter.onDestroy();
        mCheckVasPresenter.onDestroy();
        mPaymentStartPresenter.onDestroy();
        mInAppBillingPresenter.onDestroy();
    }

    /**
     * Only the billing presenter sees activity results. It returns true just for its own request
     * code, and false tells the caller the result was not handled here.
     */
    @Override
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return mInAppBillingPresenter.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public CheckRefreshModel getCheckRefreshModel() {
        return mCheckVasPresenter.getCheckRefreshModel();
    }

    /**
     * refreshType 1 starts the in-app purchase of the checked product. Type 2 compares price and
     * credits: price 5 with credits 3 shows the buy screen, and price 5 with credits 5 shows the
     * confirmation. Without a check result, or with any other type, nothing happens.
     */
    @Override
    public void launchRefreshFlow(int refreshType) {
        CheckRefreshModel model = mCheckVasPresenter.getCheckRefreshModel();
        if (model != null) {
            // 1: in-app billing, 2: OLX Gold
            if (refreshType == 1) {
                mInAppBillingPresenter.launchFlow(model.getProductId());
            } else if (refreshType == 2 && model.data != null) {
                // check credits
                if (model.data.price > model.data.credits) {
                    mView.showBuyOlxGold(model);
                } else {
                    mView.showConfirmOlxGoldRefresh(model);
                }
            }
        }
    }

    @Override
    public void startRefreshViaOlxGold() {
        CheckRefreshModel model = mCheckVasPresenter.getCheckRefreshModel();
        if (model != null) {
            // Uses mAdId from the loaded ad and the price from the current check result. Nothing
            // is sent if the check has not produced a result yet.
            mPaymentStartPresenter.startRefreshOlxGold(mAdId, model.getPrice());
        }
    }

    @Override
    public void initializeByAdId(String adId) {
        mAdvertsPresenter.getAdvertisementById(adId);
    }

    @Override
    public void initializeByAdUrl(String adUrl) {
        mAdvertsPresenter.getAdvertisementByUrl(adUrl);
    }

    /**
     * The billing presenter calls this after setup whether setup succeeded or failed, so the
     * refresh check follows setup in both cases.
     */
    @Override
    public void onInAppBillingSetupFinished() {
        mCheckVasPresenter.startCheckRefresh(mAdId);
    }

    /**
     * *** CALLBACKS ***
     */

    @Override
    public void onAdvertsFinished(AdModel ad) {
        // The id is stored before either branch because the check and all later cache keys read
        // mAdId. With billing disabled, setup is skipped and the check starts directly.
        mAdId = ad.id;
        if (mRedemptionConfig.isInAppBillingEnabled()) {
            mInAppBillingPresenter.startSetup();
        } else {
            mView.setEnableInAppBilling(false);
            mCheckVasPresenter.startCheckRefresh(ad.id);
        }
    }

    @Override
    public void onCheckRefreshFinished(CheckRefreshModel model) {
        if (model != null) {
            // The product id from the check drives the inventory query, whose result reaches
            // onInAppQueryInventoryFinished. Buying credits is disabled when credits fall short of
            // the price, e.g. credits 3 and price 5. Credits of 0 disable it even when the price
            // is 0.
            mInAppBillingPresenter.queryProductId(model.getProductId());
            // disable OLX Gold?
            if (model.data != null && (model.data.credits == 0 || model.data.credits < model.data.price)) {
                mView.setEnableBuyOlxGold(false);
            }
        }
    }

    @Override
    public void onInAppQueryInventoryFinished() {
        // check if there are previously stored transactions
        Transaction cached = mTransactionCache.get(mAdId);
        // A transaction marked consumed but still cached means no payment start confirmed it,
        // because the entry is removed on payment success or on final failure. So the payment
        // start is sent again with the cached price and purchase JSON.
        if (cached != null && cached.isConsumed()) {
            if (DEBUG) {
                Log.d(TAG, "CACHE: We have a previously consumed purchase! Resending start payment.. ad #" + mAdId);
            }
            mPaymentStartPresenter.startRefreshInAppBilling(mAdId,
                    cached.skuDetails.getPriceAmount() + "", cached.purchase.getOriginalJson());
        } else {
            if (DEBUG) {
                Log.d(TAG, "CACHE: No previously consumed purchase found.");
            }
        }
    }

    @Override
    public void onInAppPurchaseSuccessful(SkuDetails skuDetails, Purchase purchase) {
        if (DEBUG) {
            Log.d(TAG, "CACHE: Saving cached purchase into ad #" + mAdId);
        }
        // Cached before consumption begins, so that getInAppBillingCachedPurchase can hand the
        // purchase back for consumption if it is not consumed in this run.
        Transaction transaction = new Transaction(mAdId, skuDetails, purchase);
        transaction.setStatus("purchased");

        // Written to file at once, like every cache change here, so the stored state matches each
        // step.
        mTransactionCache.put(mAdId, transaction);
        mTransactionCache.writeToFile();
    }

    @Override
    public void onInAppConsumeSuccessful(SkuDetails skuDetails, Purchase purchase) {
        // pass product id and token to start service for payment start
        CheckRefreshModel model = mCheckVasPresenter.getCheckRefreshModel();
        // Payment start needs a check result. Without one, only the cache is updated below, and
        // the consumed entry is resent later by onInAppQueryInventoryFinished.
        if (model != null && purchase != null) {
            mPaymentStartPresenter.startRefreshInAppBilling(mAdId,
                    skuDetails.getPriceAmount() + "", purchase.getOriginalJson());
        }

        // No entry exists if onInAppPurchaseSuccessful never cached one for this ad. In that case
        // only the payment start above is sent.
        Transaction cached = mTransactionCache.get(mAdId);
        if (cached != null) {
            if (DEBUG) {
                Log.d(TAG, "CACHE: Saving cached consumption into ad #" + mAdId);
            }
            cached.setStatus("consumed");

            mTransactionCache.put(mAdId, cached);
            mTransactionCache.writeToFile();
        }
    }

    @Override
    public void onInAppBillingConsumeError(String message) {
        mView.displayPaymentResultFailed(message);
    }

    @Override
    public void onInAppBillingError(String message) {
        mView.setLoadFailedWithBillingError(message);
    }

    @Override
    public Purchase getInAppBillingCachedPurchase() {
        // check cache, if has an item that is not yet consumed
        Transaction cached = mTransactionCache.get(mAdId);
        // Returns the cached purchase only while isPurchased() holds, and otherwise null, so the
        // billing presenter starts no cache-based consumption.
        if (cached != null && cached.isPurchased()) {
            return cached.purchase;
        }
        return null;
    }

    @Override
    public void removeInAppBillingCachedPurchase() {
        if (DEBUG) {
            Log.d(TAG, "CACHE: Removing cached transaction from ad #" + mAdId);
        }

        // The billing presenter calls this when a consumption fails with response code 8. Dropping
        // the entry stops that purchase from being offered again.
        mTransactionCache.remove(mAdId);
        mTransactionCache.writeToFile();
    }

    @Override
    public void onPaymentSuccessful() {
        if (DEBUG) {
            Log.d(TAG, "CACHE: Removing cached transaction from ad #" + mAdId);
        }
        // Payment start succeeded, so the transaction is complete and its entry is deleted.
        mTransactionCache.remove(mAdId);
        mTransactionCache.writeToFile();
    }

    @Override
    public void onPaymentFailed(boolean shouldRetry) {
        if (DEBUG) {
            Log.d(TAG, "Payment failed. Should retry? " + shouldRetry);
        }
        // When a retry is expected, the entry is kept so the next inventory query can resend a
        // consumed purchase. Otherwise it is deleted.
        if (shouldRetry == false) {
            if (DEBUG) {
                Log.d(TAG, "CACHE: Removing cached transaction from ad #" + mAdId);
            }
            mTransactionCache.remove(mAdId);
            mTransactionCache.writeToFile();
        }
    }
}
