/*
 * Drives in-app billing through IabHelper for the refresh screen: setup, an inventory query for
 * one product id, purchase, and consumption, each answered by an IabHelper callback implemented
 * here. Results go to the view and to a single InAppBillingListener. A product already owned,
 * found in the queried inventory or through the listener's cached purchase, is consumed instead of
 * bought again. Each IabHelper callback except setup checks mIabHelper for null after its debug
 * logging, so results arriving after onDestroy nulls it are ignored. Activity results are stored
 * and handed to the helper only in onResume, once setup is done.
 */
package olx.modules.redemption.presentation.presenters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import olx.modules.redemption.dependency.RedemptionConfig;
import olx.modules.redemption.presentation.views.ExpressRefreshView;
import olx.modules.redemption.presentation.views.data.ActivityResultData;
import olx.modules.redemption.util.IabHelper;
import olx.modules.redemption.util.IabResult;
import olx.modules.redemption.util.Inventory;
import olx.modules.redemption.util.Purchase;
import olx.modules.redemption.util.SkuDetails;

import ph.com.ralbevo.app.R;

public class InAppBillingPresenterImpl implements InAppBillingPresenter, IabHelper.OnIabSetupFinishedListener,
        IabHelper.OnConsumeFinishedListener, IabHelper.QueryInventoryFinishedListener, IabHelper.OnIabPurchaseFinishedListener {

    private static final String IAB_TAG = "IAB";
    private static boolean DEBUG;
    /**
     * Tags purchase intents so handleActivityResult can tell billing results from other activity
     * results.
     */
    private static final int IAB_REQUEST_CODE = 10001;

    private Context mContext;
    private Activity mActivity;
    private RedemptionConfig mConfig;
    private IabHelper mIabHelper;
    private ExpressRefreshView mView;

    /**
     * Activity result kept until onResume; null when none is pending.
     */
    private ActivityResultData mActivityResultData = null;

    /**
     * Result of the last successful query, null until the first one. Purchases are erased from it
     * as they are consumed.
     */
    private Inventory mInventory;
    /**
     * Set by queryProductId and read when the inventory result arrives.
     */
    private String mProductId;

    private InAppBillingListener mListener;

    // detect purchase cached via TransactionCache
    private boolean consumedViaCache = false;

    @Inject
    public InAppBillingPresenterImpl(Context context, IabHelper iabHelper, RedemptionConfig config) {
        mContext = context;
        mIabHelper = iabHelper;
        mConfig = config;
        // DEBUG is static, so this call sets it for every instance.
        DEBUG = mConfig.isDebugEnabled();
    }

    @Override
    public void attachView(ExpressRefreshView view) {
        mView = view;
        // The activity is needed to launch the purchase flow, so attachView must come before
        // launchFlow.
        mActivity = mView.getActivity();
    }

    @Override
    public void onResume() {
        // Check if result is present
        // since this might start before Iab Helper is setup
        // we must do IabHelper.handleActivityResult AFTER setup done
        if (mActivityResultData != null) {
            // If setup is not done, the stored result is still discarded below, so it never
            // reaches the helper.
            if (mIabHelper != null && mIabHelper.isSetupDone()) {
                mIabHelper.handleActivityResult(mActivityResultData.requestCode, mActivityResultData.resultCode, mActivityResultData.data);
            }

            mActivityResultData = null;
        }
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {
        // Only a helper whose setup is done is disposed and set to null.
        if (mIabHelper != null && mIabHelper.isSetupDone()) {
            mIabHelper.disposeWhenFinished();
            mIabHelper = null;
        }
    }

    @Override
    public void attachListener(InAppBillingListener listener) {
        mListener = listener;
    }

    @Override
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Keep the result; it is passed to the helper on resume
        if (requestCode == IAB_REQUEST_CODE) {
            // save activity result
            mActivityResultData = new ActivityResultData();
            mActivityResultData.requestCode = requestCode;
            mActivityResultData.resultCode = resultCode;
            mActivityResultData.data = data;

            // True tells the caller the result belongs to billing. It is processed later, in
            // onResume.
            return true;
        }
        // not an in-app billing request
        return false;
    }

    @Override
    public void startSetup() {
        mView.showLoading();
        // onIabSetupFinished does not hide the loading state; a later query or error path does.
        mIabHelper.startSetup(this);
    }

    @Override
    public void launchFlow(String productId) {
        // Does nothing for an empty id or before setup completes.
        if (!TextUtils.isEmpty(productId) && mIabHelper.isSetupDone()) {
            // Check queried purchases
            if (mInventory != null && mInventory.hasPurchase(productId)) {
                // Do not invoke purchase again, just consume it
                if (DEBUG) {
                    Log.d(IAB_TAG, "SKU (" + productId + ") is in inventory, starting SKU consumption");
                }
                consumePurchase(mInventory.getPurchase(productId));
            } else {
                // launch inApp purchase
                try {
                    mView.showLoading();
                    // A busy helper throws instead of queuing, and the view then shows the
                    // in-progress error. The result returns through handleActivityResult via
                    // IAB_REQUEST_CODE.
                    mIabHelper.launchPurchaseFlow(mActivity, productId, IAB_REQUEST_CODE, this, "");
                } catch (IabHelper.IabAsyncInProgressException e) {
                    mView.hideLoading();
                    mView.setLoadFailedWithBillingError(mContext.getString(R.string.error_iab_async_in_progress));
                }
            }
        }
    }

    @Override
    public void consumePurchase(Purchase purchase) {
        // Before setup completes this does nothing. A null purchase is only logged, and the
        // outcome of a started consumption arrives in onConsumeFinished.
        if (mIabHelper.isSetupDone()) {
            // Start purchase consumption
            if (purchase != null) {
                if (DEBUG) {
                    Log.d(IAB_TAG, "Starting SKU consumption");
                }
                try {
                    mIabHelper.consumeAsync(purchase, this);
                } catch (IabHelper.IabAsyncInProgressException e) {
                    mView.hideLoading();
                    mView.setLoadFailedWithBillingError(mContext.getString(R.string.error_iab_async_in_progress));
                }
            } else {
                if (DEBUG) {
                    Log.d(IAB_TAG, "Error: no SKUs found to consume");
                }
            }
        }
    }

    @Override
    public void onIabSetupFinished(IabResult result) {
        if (DEBUG) {
            Log.d(IAB_TAG, "Setup finished.");
        }

        // A null helper means onDestroy already ran.
        if (mIabHelper != null) {
            // on success, products are queried by the next step in the UI flow
            if (!result.isSuccess()) {
                showBillingError(result);
                // in-app billing not working
                mView.setEnableInAppBilling(false);
            }

            // The listener is told in both the success and the failure case, so its next step runs
            // either way.
            if (mListener != null) {
                mListener.onInAppBillingSetupFinished();
            }
        }
    }

    @Override
    public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
        if (DEBUG) {
            Log.d(IAB_TAG, "Query inventory finished.");
        }

        // Loading is hidden before the null check, so it is hidden even after teardown.
        mView.hideLoading();

        // if iab is null somehow probably it's triggered by onDestroy
        if (mIabHelper != null) {
            // check if inApp billing was successful
            if (result.isSuccess()) {
                // update inventory; initial null
                mInventory = inventory;

                // Without a product id from queryProductId, or without an inventory, billing is
                // turned off in the view.
                if (mProductId != null && inventory != null) {
                    // List inventory contents
                    if (DEBUG) {
                        List<String> purchases = inventory.getAllOwnedSkus();
                        Log.d(IAB_TAG, "Owned SKUs:");
                        for (String sku : purchases) {
                            SkuDetails details = inventory.getSkuDetails(sku);
                            Log.d(IAB_TAG, "   " + sku + ": " + details.toString());
                        }
                    }

                    SkuDetails skuDetails = inventory.getSkuDetails(mProductId);
                    // if sku is present, display value
                    if (skuDetails != null) {
                        // display details
                        if (DEBUG) {
                            Log.d(IAB_TAG, "SKU Details: " + skuDetails.toString());
                        }
                        mView.displayInAppSkuValue(skuDetails);

                        // check consumed/unconsumed item; listener can only be on-use when sku details is present
                        checkUnconsumedProduct();

                        // Runs after checkUnconsumedProduct, so any consumption it started has
                        // already been requested when the listener checks its cache.
                        if (mListener != null) {
                            mListener.onInAppQueryInventoryFinished();
                        }
                    } else {
                        // we need to disable in-app option
                        mView.setEnableInAppBilling(false);
                    }
                } else {
                    // disable iab UI
                    mView.setEnableInAppBilling(false);
                }
            } else {
                showBillingError(result);

                // in-app billing not working
                mView.setEnableInAppBilling(false);
            }
        }
    }

    /**
     * Relies on mInventory being set, which holds when called from a successful query. An owned
     * product in the inventory takes priority over the listener's cached purchase.
     * consumedViaCache marks the cached path so that onConsumeFinished stays quiet on a code 8
     * failure.
     */
    protected void checkUnconsumedProduct() {
        // check if there is an unconsumed item
        if (mInventory.hasPurchase(mProductId)) {
            if (DEBUG) {
                Log.d(IAB_TAG, "mInventory.hasPurchase() = true, starting SKU consumption");
            }
            consumePurchase(mInventory.getPurchase(mProductId));
        } else {
            // see if the listener has a purchase object saved (cached)
            if (mListener != null) {
                Purchase cachedPurchase = mListener.getInAppBillingCachedPurchase();
                if (cachedPurchase != null) {
                    if (DEBUG) {
                        Log.d(IAB_TAG, "We have a cached purchase (" + cachedPurchase.getSku() + "), starting SKU consumption");
                    }
                    consumedViaCache = true;
                    consumePurchase(cachedPurchase);
                }
            }
        }
    }

    @Override
    public void onIabPurchaseFinished(IabResult result, Purchase info) {
        if (mIabHelper != null) {
            mView.hideLoading();

            if (DEBUG) {
                Log.d(IAB_TAG, "Purchase finished: " + result + ", purchase: " + info);
                if (info != null) {
                    Log.d(IAB_TAG, "Purchase item type: " + info.getItemType() + ", signature: " + info.getSignature());
                }
            }

            // Response code 7 is handled like success. The listener is told before consumption so
            // it can cache the purchase, and consumePurchase with a null info only logs.
            if (result.isSuccess() || result.getResponse() == 7) {
                // inform activity of successful purchase
                if (mListener != null && mInventory != null && info != null) {
                    mListener.onInAppPurchaseSuccessful(mInventory.getSkuDetails(info.getSku()), info);
                }
                consumePurchase(info);
            } else {
                showBillingError(result);
            }
        }
    }

    @Override
    public void onConsumeFinished(Purchase purchase, IabResult result) {
        // consumedViaCache is reset after every finished consumption while the helper exists,
        // whether it succeeded or failed.
        if (mIabHelper != null) {
            if (DEBUG) {
                Log.d(IAB_TAG, "Consumption finished. Purchase: " + purchase + ", result: " + result);
            }

            if (purchase != null && result != null) {
                if (result.isSuccess()) {
                    // If no inventory is held, a successful consumption is neither reported nor
                    // erased.
                    if (mInventory != null) {
                        // inform activity of successful consumption
                        if (mListener != null) {
                            mListener.onInAppConsumeSuccessful(mInventory.getSkuDetails(purchase.getSku()), purchase);
                        }
                        // Erasing keeps launchFlow and checkUnconsumedProduct from consuming the
                        // same product again.
                        mInventory.erasePurchase(purchase.getSku());
                    }
                } else {
                    if (DEBUG) {
                        Log.d(IAB_TAG, "Consumption error: " + result.getMessage());
                    }
                    if (mListener != null) {
                        // Code 8 drops the listener's cached purchase, and the user sees the
                        // message only when consumedViaCache is false. Any other failure code is
                        // always shown.
                        if (result.getResponse() == 8) {
                            // cached consumption, query would scan for owned purchases
                            mListener.removeInAppBillingCachedPurchase();

                            // prompt user only when billing was purely online
                            if (!consumedViaCache) {
                                mListener.onInAppBillingConsumeError(result.getMessage());
                            }
                        } else {
                            mListener.onInAppBillingConsumeError(result.getMessage());
                        }
                    }
                }
            }

            // reset cache check variable
            consumedViaCache = false;
        }
    }


    @Override
    public void queryProductId(String productId) {
        if (mIabHelper.isSetupDone()) {
            // Query product's ID details
            try {
                // mProductId is stored before the query so onQueryInventoryFinished can look up
                // its details. With an id, details for that single product are requested; an empty
                // id runs the query without a product list.
                mProductId = productId;

                mView.showLoading();
                if (!TextUtils.isEmpty(mProductId)) {
                    mIabHelper.queryInventoryAsync(true, Arrays.asList(productId), null, this);
                } else {
                    mIabHelper.queryInventoryAsync(this);
                }
            } catch (IabHelper.IabAsyncInProgressException e) {
                mView.hideLoading();
                mView.setLoadFailedWithBillingError(mContext.getString(R.string.error_iab_async_in_progress));
            }
        }
    }

    /**
     * Only failures reach the listener, as their message. With no listener attached, nothing is
     * shown.
     */
    protected void showBillingError(IabResult result) {
        // prompt errors except for the ignored response codes 1 and -1005
        if (result.isSuccess() == false && result.getResponse() != 1 &&
                result.getResponse() != -1005) {

            if (mListener != null) {
                mListener.onInAppBillingError(result.getMessage());
            }
            if (DEBUG) {
                Log.d(IAB_TAG, "response: " + result.getResponse());
            }
        }
    }
}
