/*
 * startSetup binds to the billing service and sets mSetupDone only when the service reports API 3
 * in-app support; each later operation first checks that the helper is not disposed and is set up,
 * then claims the single async slot with flagStartAsync. Queries and consumption run the blocking
 * service calls on a new thread and post their results to mMainHandler. The purchase flow ends
 * outside the helper: the Activity's result must be passed to handleActivityResult, which frees
 * the slot. dispose unbinds and clears every reference, and disposeWhenFinished postpones that
 * until the running operation ends.
 */
package olx.modules.redemption.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;

/**
 * Talks to the store's in-app billing service (API version 3): setup, inventory query, purchase
 * flow and consumption. Every purchase the store reports must carry a signature that verifies
 * against the app's public key; one that doesn't is rejected. Only one asynchronous operation runs
 * at a time. Listeners are called on the main thread.
 */
public class IabHelper {

    /**
     * Codes the billing service itself reports; they pass through unchanged inside IabResult, and
     * getResponseDesc turns each into text.
     */
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
    public static final int BILLING_RESPONSE_RESULT_SERVICE_UNAVAILABLE = 2;
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
    public static final int BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE = 4;
    public static final int BILLING_RESPONSE_RESULT_DEVELOPER_ERROR = 5;
    public static final int BILLING_RESPONSE_RESULT_ERROR = 6;
    public static final int BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED = 7;
    public static final int BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED = 8;

    /**
     * Codes the helper makes up are negative, at -1000 or below, so they never clash with the
     * service's codes 0 to 8.
     */
    public static final int IABHELPER_ERROR_BASE = -1000;
    public static final int IABHELPER_REMOTE_EXCEPTION = -1001;
    public static final int IABHELPER_BAD_RESPONSE = -1002;
    public static final int IABHELPER_VERIFICATION_FAILED = -1003;
    public static final int IABHELPER_SEND_INTENT_FAILED = -1004;
    public static final int IABHELPER_USER_CANCELLED = -1005;
    public static final int IABHELPER_UNKNOWN_PURCHASE_RESPONSE = -1006;
    public static final int IABHELPER_MISSING_TOKEN = -1007;
    public static final int IABHELPER_UNKNOWN_ERROR = -1008;

    /**
     * Only one-time in-app products are handled; every service call and every parsed Purchase or
     * SkuDetails uses this type.
     */
    public static final String ITEM_TYPE_INAPP = "inapp";

    private static final int API_VERSION = 3;
    /**
     * Keys the billing service uses in its reply Bundles and Intents; they must match the
     * service's names exactly.
     */
    private static final String RESPONSE_CODE = "RESPONSE_CODE";
    private static final String RESPONSE_GET_SKU_DETAILS_LIST = "DETAILS_LIST";
    private static final String RESPONSE_BUY_INTENT = "BUY_INTENT";
    private static final String RESPONSE_INAPP_PURCHASE_DATA = "INAPP_PURCHASE_DATA";
    private static final String RESPONSE_INAPP_SIGNATURE = "INAPP_DATA_SIGNATURE";
    private static final String RESPONSE_INAPP_PURCHASE_DATA_LIST = "INAPP_PURCHASE_DATA_LIST";
    private static final String RESPONSE_INAPP_SIGNATURE_LIST = "INAPP_DATA_SIGNATURE_LIST";
    private static final String INAPP_CONTINUATION_TOKEN = "INAPP_CONTINUATION_TOKEN";
    private static final String GET_SKU_DETAILS_ITEM_LIST = "ITEM_ID_LIST";
    /**
     * The helper binds only to a service with this action inside this one package.
     */
    private static final String SERVICE_ACTION = "com.android.vending.billing.InAppBillingService.BIND";
    private static final String SERVICE_PACKAGE = "com.android.vending";

    private boolean mDebugLog = false;
    private String mDebugTag = "IabHelper";

    /**
     * mSetupDone turns true only after a successful support check; mDisposed is one-way, and
     * nothing resets it.
     */
    private boolean mSetupDone = false;
    private boolean mDisposed = false;
    /**
     * mDisposeAfterAsync, mAsyncInProgress and mAsyncOperation are changed under the instance lock
     * shared by flagStartAsync, flagEndAsync and disposeWhenFinished.
     */
    private boolean mDisposeAfterAsync = false;
    private boolean mAsyncInProgress = false;
    private String mAsyncOperation = "";

    private Context mContext;
    private final String mSignatureBase64;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private IInAppBillingService mService;
    private ServiceConnection mServiceConn;

    /**
     * -1 until the first purchase flow; handleActivityResult matches incoming results against it.
     */
    private int mRequestCode = -1;
    private OnIabPurchaseFinishedListener mPurchaseListener;

    public IabHelper(Context ctx, String base64PublicKey) {
        // The application context is kept, so the binding does not hold on to the calling
        // Activity.
        mContext = ctx.getApplicationContext();
        mSignatureBase64 = base64PublicKey;
    }

    public void enableDebugLogging(boolean enable, String tag) {
        mDebugLog = enable;
        mDebugTag = tag;
    }

    public boolean isSetupDone() {
        return mSetupDone;
    }

    /**
     * Binds to the store's billing service. When the device has none, the listener hears
     * BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE at once.
     */
    public void startSetup(final OnIabSetupFinishedListener listener) {
        checkNotDisposed();
        // Setup can run only once per instance; after dispose, checkNotDisposed above throws
        // instead, so a new instance is needed.
        if (mSetupDone) {
            throw new IllegalStateException("IAB helper is already set up.");
        }
        mServiceConn = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // The connection can arrive after dispose; then nothing is stored and the listener
                // is not called.
                if (mDisposed) {
                    return;
                }
                mService = IInAppBillingService.Stub.asInterface(service);
                IabResult result;
                try {
                    // A null interface is treated like a device without billing, and the service
                    // is not called.
                    int response = mService == null ? BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE
                            : mService.isBillingSupported(API_VERSION, mContext.getPackageName(), ITEM_TYPE_INAPP);
                    if (response == BILLING_RESPONSE_RESULT_OK) {
                        // This is the only path that makes the helper usable; any other response
                        // leaves mSetupDone false, so later operations throw from checkSetupDone.
                        mSetupDone = true;
                        result = new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful.");
                    } else {
                        result = new IabResult(response, "Error checking for billing v3 support.");
                    }
                } catch (RemoteException e) {
                    result = new IabResult(IABHELPER_REMOTE_EXCEPTION, "RemoteException while setting up in-app billing.");
                }
                if (listener != null) {
                    listener.onIabSetupFinished(result);
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                mService = null;
            }
        };

        Intent serviceIntent = new Intent(SERVICE_ACTION);
        serviceIntent.setPackage(SERVICE_PACKAGE);
        // Binding is tried only when some service in that package answers the intent; no match or
        // a failed bindService falls through to the unavailable result.
        List<ResolveInfo> services = mContext.getPackageManager().queryIntentServices(serviceIntent, 0);
        if (services != null && !services.isEmpty()
                && mContext.bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE)) {
            return;
        }
        // Nothing was bound, so dispose must not try to unbind this connection.
        mServiceConn = null;
        if (listener != null) {
            listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
                    "Billing service unavailable on device."));
        }
    }

    /** Unbinds now, or after the running asynchronous operation. */
    public void disposeWhenFinished() {
        // The check and the flag are set under the lock flagEndAsync uses, so a request can't slip
        // in after the running operation has already read mDisposeAfterAsync.
        synchronized (this) {
            if (mAsyncInProgress) {
                mDisposeAfterAsync = true;
                return;
            }
        }
        dispose();
    }

    public void dispose() {
        mSetupDone = false;
        if (mServiceConn != null && mContext != null) {
            try {
                // Unbinding a connection that was never bound throws IllegalArgumentException,
                // which is only logged.
                mContext.unbindService(mServiceConn);
            } catch (IllegalArgumentException e) {
                logDebug("Service was not bound: " + e.getMessage());
            }
        }
        // From here every operation that calls checkNotDisposed throws IllegalStateException, and
        // running background threads drop their results instead of calling listeners.
        mDisposed = true;
        mContext = null;
        mServiceConn = null;
        mService = null;
        mPurchaseListener = null;
    }

    public void launchPurchaseFlow(Activity act, String sku, int requestCode,
                                   OnIabPurchaseFinishedListener listener, String extraData)
            throws IabAsyncInProgressException {
        checkNotDisposed();
        checkSetupDone("launchPurchaseFlow");
        // Throws IabAsyncInProgressException while another operation runs; the two checks above
        // throw IllegalStateException first. The slot stays claimed until handleActivityResult
        // receives this requestCode.
        flagStartAsync("launchPurchaseFlow");
        IabResult result;
        try {
            Bundle buyIntentBundle = mService.getBuyIntent(API_VERSION, mContext.getPackageName(), sku, ITEM_TYPE_INAPP, extraData);
            // A reply with no RESPONSE_CODE counts as OK.
            int response = getResponseCodeFromBundle(buyIntentBundle);
            if (response != BILLING_RESPONSE_RESULT_OK) {
                // Each failure before the intent is sent frees the slot itself, because no
                // activity result will come back.
                flagEndAsync();
                result = new IabResult(response, "Unable to buy item");
                if (listener != null) {
                    listener.onIabPurchaseFinished(result, null);
                }
                return;
            }
            PendingIntent pendingIntent = buyIntentBundle.getParcelable(RESPONSE_BUY_INTENT);
            // Stored before the intent is sent so handleActivityResult can match the code and
            // reach the listener.
            mRequestCode = requestCode;
            mPurchaseListener = listener;
            // An empty fill-in Intent and zero flag masks and values: the store's intent is sent
            // unchanged.
            act.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            flagEndAsync();
            result = new IabResult(IABHELPER_SEND_INTENT_FAILED, "Failed to send intent.");
            if (listener != null) {
                listener.onIabPurchaseFinished(result, null);
            }
        } catch (RemoteException e) {
            flagEndAsync();
            result = new IabResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while starting purchase flow");
            if (listener != null) {
                listener.onIabPurchaseFinished(result, null);
            }
        }
    }

    /**
     * Hands the purchase flow's result to the helper. Returns false when the request code is not
     * the purchase flow's, or when no purchase flow can have run (not set up, or disposed).
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Returning false tells the caller that this result belongs to someone else.
        if (requestCode != mRequestCode || mDisposed || !mSetupDone) {
            return false;
        }
        // The slot is freed before any listener runs, so the listener can start the next
        // operation, such as consumeAsync.
        flagEndAsync();

        OnIabPurchaseFinishedListener listener = mPurchaseListener;
        // Cleared before the call, so a listener hears about this flow at most once.
        mPurchaseListener = null;
        IabResult result;
        if (data == null) {
            result = new IabResult(IABHELPER_BAD_RESPONSE, "Null data in IAB result");
            if (listener != null) {
                listener.onIabPurchaseFinished(result, null);
            }
            return true;
        }

        int responseCode = getResponseCodeFromIntent(data);
        String purchaseData = data.getStringExtra(RESPONSE_INAPP_PURCHASE_DATA);
        String dataSignature = data.getStringExtra(RESPONSE_INAPP_SIGNATURE);

        // Success needs both codes: RESULT_OK with response 7 gives IabResult(7) and no purchase
        // in the next branch, and RESULT_CANCELED is reported as IABHELPER_USER_CANCELLED.
        if (resultCode == Activity.RESULT_OK && responseCode == BILLING_RESPONSE_RESULT_OK) {
            if (purchaseData == null || dataSignature == null) {
                result = new IabResult(IABHELPER_UNKNOWN_ERROR, "IAB returned null purchaseData or dataSignature");
                if (listener != null) {
                    listener.onIabPurchaseFinished(result, null);
                }
                return true;
            }
            Purchase purchase;
            try {
                // Parsed before verification so a failure message can name the sku.
                purchase = new Purchase(ITEM_TYPE_INAPP, purchaseData, dataSignature);
            } catch (JSONException e) {
                result = new IabResult(IABHELPER_BAD_RESPONSE, "Failed to parse purchase data.");
                if (listener != null) {
                    listener.onIabPurchaseFinished(result, null);
                }
                return true;
            }
            // On failure the parsed purchase is still passed along with
            // IABHELPER_VERIFICATION_FAILED, so listeners must check the result code, not just the
            // purchase.
            if (!verifyPurchase(mSignatureBase64, purchaseData, dataSignature)) {
                result = new IabResult(IABHELPER_VERIFICATION_FAILED, "Signature verification failed for sku " + purchase.getSku());
                if (listener != null) {
                    listener.onIabPurchaseFinished(result, purchase);
                }
                return true;
            }
            if (listener != null) {
                listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"), purchase);
            }
        } else if (resultCode == Activity.RESULT_OK) {
            result = new IabResult(responseCode, "Problem purchashing item.");
            if (listener != null) {
                listener.onIabPurchaseFinished(result, null);
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            result = new IabResult(IABHELPER_USER_CANCELLED, "User canceled.");
            if (listener != null) {
                listener.onIabPurchaseFinished(result, null);
            }
        } else {
            result = new IabResult(IABHELPER_UNKNOWN_PURCHASE_RESPONSE, "Unknown purchase response.");
            if (listener != null) {
                listener.onIabPurchaseFinished(result, null);
            }
        }
        return true;
    }

    public void queryInventoryAsync(QueryInventoryFinishedListener listener) throws IabAsyncInProgressException {
        queryInventoryAsync(false, null, null, listener);
    }

    /**
     * Lists the owned purchases and, when querySkuDetails is set, the details of moreItemSkus and
     * of every owned product.
     */
    public void queryInventoryAsync(final boolean querySkuDetails, final List<String> moreItemSkus,
                                    final List<String> moreSubsSkus, final QueryInventoryFinishedListener listener)
            throws IabAsyncInProgressException {
        checkNotDisposed();
        checkSetupDone("queryInventory");
        flagStartAsync("refresh inventory");
        // The service calls block, so they run on a fresh thread; the listener is reached only
        // through mMainHandler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                IabResult result = new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful.");
                Inventory inv = null;
                try {
                    // moreSubsSkus is not passed on; only moreItemSkus reaches the query.
                    inv = queryInventory(querySkuDetails, moreItemSkus);
                } catch (IabException e) {
                    result = e.getResult();
                }
                // The slot is freed before the listener is posted, so the listener can start
                // another operation.
                flagEndAsync();
                final IabResult finalResult = result;
                final Inventory finalInv = inv;
                // After dispose the result is dropped and the listener is never called.
                if (!mDisposed && listener != null) {
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onQueryInventoryFinished(finalResult, finalInv);
                        }
                    });
                }
            }
        }).start();
    }

    public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener)
            throws IabAsyncInProgressException {
        checkNotDisposed();
        checkSetupDone("consume");
        flagStartAsync("consume");
        new Thread(new Runnable() {
            @Override
            public void run() {
                IabResult result;
                try {
                    // consume throws on every failure, so reaching the next line means the service
                    // returned OK.
                    consume(purchase);
                    result = new IabResult(BILLING_RESPONSE_RESULT_OK, "Successful consume of sku " + purchase.getSku());
                } catch (IabException e) {
                    result = e.getResult();
                }
                flagEndAsync();
                final IabResult finalResult = result;
                if (!mDisposed && listener != null) {
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onConsumeFinished(purchase, finalResult);
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Pages through the owned purchases and keeps only those whose signature verifies; when asked,
     * it then fetches details for the owned skus plus moreItemSkus in one call. Any service or
     * JSON error discards everything gathered so far and surfaces as an IabException.
     */
    private Inventory queryInventory(boolean querySkuDetails, List<String> moreItemSkus) throws IabException {
        Inventory inv = new Inventory();
        try {
            String continueToken = null;
            do {
                // The first request passes a null token; later ones pass the token returned by the
                // page before.
                Bundle ownedItems = mService.getPurchases(API_VERSION, mContext.getPackageName(), ITEM_TYPE_INAPP, continueToken);
                int response = getResponseCodeFromBundle(ownedItems);
                if (response != BILLING_RESPONSE_RESULT_OK) {
                    throw new IabException(response, "Error refreshing inventory (querying owned items).");
                }
                ArrayList<String> purchaseDataList = ownedItems.getStringArrayList(RESPONSE_INAPP_PURCHASE_DATA_LIST);
                ArrayList<String> signatureList = ownedItems.getStringArrayList(RESPONSE_INAPP_SIGNATURE_LIST);
                // Either list missing fails the whole query as a bad response.
                if (purchaseDataList == null || signatureList == null) {
                    throw new IabException(IABHELPER_BAD_RESPONSE, "Bundle returned from getPurchases() doesn't contain required fields.");
                }
                for (int i = 0; i < purchaseDataList.size(); ++i) {
                    String purchaseData = purchaseDataList.get(i);
                    // A shorter signature list leaves the extra entries without a signature: with
                    // 3 purchases and 2 signatures, the third gets null, fails verification and is
                    // left out.
                    String signature = i < signatureList.size() ? signatureList.get(i) : null;
                    if (verifyPurchase(mSignatureBase64, purchaseData, signature)) {
                        Purchase purchase = new Purchase(ITEM_TYPE_INAPP, purchaseData, signature);
                        // A purchase with an empty token is still added; consuming it later fails
                        // with IABHELPER_MISSING_TOKEN.
                        if (TextUtils.isEmpty(purchase.getToken())) {
                            logDebug("Purchase token is missing: " + purchaseData);
                        }
                        inv.addPurchase(purchase);
                    } else {
                        logDebug("Purchase signature verification FAILED, not adding item.");
                    }
                }
                // Paging goes on while the service returns a non-empty token; null or empty ends
                // the loop.
                continueToken = ownedItems.getString(INAPP_CONTINUATION_TOKEN);
            } while (!TextUtils.isEmpty(continueToken));

            if (querySkuDetails) {
                // Owned skus come first, then new skus from moreItemSkus: owned [a, b] with extra
                // [b, c] gives [a, b, c].
                ArrayList<String> skuList = new ArrayList<>(inv.getAllOwnedSkus());
                if (moreItemSkus != null) {
                    for (String sku : moreItemSkus) {
                        if (!skuList.contains(sku)) {
                            skuList.add(sku);
                        }
                    }
                }
                // With nothing to ask about, the details call is skipped.
                if (!skuList.isEmpty()) {
                    Bundle query = new Bundle();
                    query.putStringArrayList(GET_SKU_DETAILS_ITEM_LIST, skuList);
                    Bundle skuDetails = mService.getSkuDetails(API_VERSION, mContext.getPackageName(), ITEM_TYPE_INAPP, query);
                    int response = getResponseCodeFromBundle(skuDetails);
                    if (response != BILLING_RESPONSE_RESULT_OK) {
                        throw new IabException(response, "Error refreshing inventory (querying prices of items).");
                    }
                    ArrayList<String> details = skuDetails.getStringArrayList(RESPONSE_GET_SKU_DETAILS_LIST);
                    // A reply without a details list is not an error; the inventory simply holds
                    // no details.
                    if (details != null) {
                        for (String json : details) {
                            inv.addSkuDetails(new SkuDetails(ITEM_TYPE_INAPP, json));
                        }
                    }
                }
            }
            return inv;
        } catch (RemoteException e) {
            throw new IabException(IABHELPER_REMOTE_EXCEPTION, "Remote exception while refreshing inventory.");
        } catch (JSONException e) {
            throw new IabException(IABHELPER_BAD_RESPONSE, "Error parsing JSON response while refreshing inventory.");
        }
    }

    /**
     * Checks the item type, then the token, then asks the service to consume; each failure throws
     * an IabException with its own code.
     */
    private void consume(Purchase purchase) throws IabException {
        if (!ITEM_TYPE_INAPP.equals(purchase.getItemType())) {
            throw new IabException(IABHELPER_INVALID_CONSUMPTION, "Items of type '" + purchase.getItemType() + "' can't be consumed.");
        }
        String token = purchase.getToken();
        if (TextUtils.isEmpty(token)) {
            throw new IabException(IABHELPER_MISSING_TOKEN, "PurchaseInfo is missing token for sku: " + purchase.getSku());
        }
        try {
            int response = mService.consumePurchase(API_VERSION, mContext.getPackageName(), token);
            if (response != BILLING_RESPONSE_RESULT_OK) {
                throw new IabException(response, "Error consuming sku " + purchase.getSku());
            }
        } catch (RemoteException e) {
            throw new IabException(IABHELPER_REMOTE_EXCEPTION, "Remote exception while consuming. PurchaseInfo: " + purchase);
        }
    }

    /**
     * Private, so callers can't compare a result against it by name; getResponseDesc still
     * describes it.
     */
    private static final int IABHELPER_INVALID_CONSUMPTION = -1010;

    /**
     * True only when the signature is present and verifies against the public key with
     * SHA1withRSA. A missing key or signature never verifies.
     */
    static boolean verifyPurchase(String base64PublicKey, String signedData, String signature) {
        // An empty key, signature or signed data returns false before any crypto work.
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(base64PublicKey) || TextUtils.isEmpty(signature)) {
            return false;
        }
        try {
            byte[] decodedKey = Base64.decode(base64PublicKey, Base64.DEFAULT);
            // The key must be an X.509-encoded RSA public key in Base64.
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(decodedKey));
            Signature sig = Signature.getInstance("SHA1withRSA");
            sig.initVerify(key);
            // The signature covers the UTF-8 bytes of the purchase JSON exactly as received, so it
            // must be checked against that raw string, not against re-serialized data.
            sig.update(signedData.getBytes("UTF-8"));
            return sig.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (Exception e) {
            return false;
        }
    }

    public static String getResponseDesc(int code) {
        switch (code) {
            case BILLING_RESPONSE_RESULT_OK: return "OK";
            case BILLING_RESPONSE_RESULT_USER_CANCELED: return "User Canceled";
            case BILLING_RESPONSE_RESULT_SERVICE_UNAVAILABLE: return "Service Unavailable";
            case BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE: return "Billing Unavailable";
            case BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE: return "Item unavailable";
            case BILLING_RESPONSE_RESULT_DEVELOPER_ERROR: return "Developer Error";
            case BILLING_RESPONSE_RESULT_ERROR: return "Error";
            case BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED: return "Item Already Owned";
            case BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED: return "Item not owned";
            case IABHELPER_REMOTE_EXCEPTION: return "Remote exception during initialization";
            case IABHELPER_BAD_RESPONSE: return "Bad response received";
            case IABHELPER_VERIFICATION_FAILED: return "Purchase signature verification failed";
            case IABHELPER_SEND_INTENT_FAILED: return "Send intent failed";
            case IABHELPER_USER_CANCELLED: return "User cancelled";
            case IABHELPER_UNKNOWN_PURCHASE_RESPONSE: return "Unknown purchase response";
            case IABHELPER_MISSING_TOKEN: return "Missing token";
            case IABHELPER_INVALID_CONSUMPTION: return "Invalid consumption attempt";
            // Codes with no case get the number itself: 42 gives "42:Unknown".
            default: return code + ":Unknown";
        }
    }

    private int getResponseCodeFromBundle(Bundle b) {
        // A null Bundle or a missing code counts as OK.
        Object o = b == null ? null : b.get(RESPONSE_CODE);
        if (o == null) {
            return BILLING_RESPONSE_RESULT_OK;
        } else if (o instanceof Integer) {
            return (Integer) o;
        } else if (o instanceof Long) {
            // Some replies carry the code as a Long, so it is narrowed: 7L gives 7.
            return (int) ((Long) o).longValue();
        }
        // Any other type, such as a String, is reported as IABHELPER_BAD_RESPONSE.
        return IABHELPER_BAD_RESPONSE;
    }

    private int getResponseCodeFromIntent(Intent i) {
        // An Intent with no extras has a null extras Bundle and so counts as OK.
        return getResponseCodeFromBundle(i.getExtras());
    }

    private void checkNotDisposed() {
        if (mDisposed) {
            throw new IllegalStateException("IabHelper was disposed of, so it cannot be used.");
        }
    }

    private void checkSetupDone(String operation) {
        if (!mSetupDone) {
            throw new IllegalStateException("IAB helper is not set up. Can't perform operation: " + operation);
        }
    }

    /**
     * Synchronized, so two threads can't both pass the check and run at once.
     */
    private synchronized void flagStartAsync(String operation) throws IabAsyncInProgressException {
        if (mAsyncInProgress) {
            throw new IabAsyncInProgressException("Can't start async operation (" + operation
                    + ") because another async operation (" + mAsyncOperation + ") is in progress.");
        }
        mAsyncOperation = operation;
        mAsyncInProgress = true;
    }

    private void flagEndAsync() {
        boolean dispose;
        synchronized (this) {
            mAsyncOperation = "";
            mAsyncInProgress = false;
            // The dispose request is read and cleared under the lock, then acted on outside it.
            dispose = mDisposeAfterAsync;
            mDisposeAfterAsync = false;
        }
        if (dispose && !mDisposed) {
            // Posted, so dispose runs on the main thread after the current operation returns, and
            // is skipped if the helper was disposed meanwhile.
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    dispose();
                }
            });
        }
    }

    private void logDebug(String msg) {
        if (mDebugLog) {
            Log.d(mDebugTag, msg);
        }
    }

    /**
     * Thrown by the start methods when the async slot is already taken; public so callers can
     * catch it and retry later.
     */
    public static class IabAsyncInProgressException extends Exception {
        public IabAsyncInProgressException(String message) {
            super(message);
        }
    }

    /**
     * Carries a ready IabResult, so the background runners hand it to listeners unchanged.
     */
    static class IabException extends Exception {
        private final IabResult mResult;

        IabException(int response, String message) {
            super(message);
            mResult = new IabResult(response, message);
        }

        IabResult getResult() {
            return mResult;
        }
    }

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }
}
