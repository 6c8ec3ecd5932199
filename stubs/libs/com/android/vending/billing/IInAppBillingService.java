// Stand-in for the store's in-app billing service interface (com.android.vending.billing,
// version 3), which no registry serves. Only the calls IabHelper makes. The store itself is not
// rebuilt: the answer behind any binder is "unpaid" - billing set up, each asked product listed by
// its id alone (no price), no purchase ever finished, nothing owned, nothing to consume.
package com.android.vending.billing;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.ArrayList;

public interface IInAppBillingService extends IInterface {

    int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException;

    Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) throws RemoteException;

    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) throws RemoteException;

    Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) throws RemoteException;

    int consumePurchase(int apiVersion, String packageName, String purchaseToken) throws RemoteException;

    abstract class Stub extends android.os.Binder implements IInAppBillingService {

        private static final int RESULT_OK = 0;
        private static final int RESULT_ERROR = 6;
        private static final int RESULT_ITEM_NOT_OWNED = 8;

        /**
         * The generated AIDL stub wraps a remote binder in a proxy that calls the store over IPC;
         * this one never calls the binder and answers every call in-process.
         */
        public static IInAppBillingService asInterface(final IBinder binder) {
            if (binder == null) {
                return null;
            }
            return new IInAppBillingService() {
                @Override
                public int isBillingSupported(int apiVersion, String packageName, String type) {
                    return RESULT_OK;
                }

                @Override
                public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
                    ArrayList<String> details = new ArrayList<String>();
                    for (String sku : skusBundle.getStringArrayList("ITEM_ID_LIST")) {
                        details.add("{\"productId\":\"" + sku + "\",\"type\":\"" + type + "\",\"title\":\"" + sku + "\"}");
                    }
                    Bundle b = new Bundle();
                    b.putInt("RESPONSE_CODE", RESULT_OK);
                    b.putStringArrayList("DETAILS_LIST", details);
                    return b;
                }

                @Override
                public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
                    Bundle b = new Bundle();
                    // The store answers a valid request with code 0 and a BUY_INTENT; this always
                    // gives code 6 and no intent.
                    b.putInt("RESPONSE_CODE", RESULT_ERROR);
                    return b;
                }

                @Override
                public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
                    Bundle b = new Bundle();
                    b.putInt("RESPONSE_CODE", RESULT_OK);
                    b.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<String>());
                    b.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<String>());
                    b.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<String>());
                    return b;
                }

                @Override
                public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
                    return RESULT_ITEM_NOT_OWNED;
                }

                @Override
                public IBinder asBinder() {
                    return binder;
                }
            };
        }
    }
}
