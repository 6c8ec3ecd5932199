/*
 * Parses a store purchase from its JSON into fields and writes or reads it through Java's
 * ObjectOutput and ObjectInput. The constructor keeps the raw JSON and the signature and extracts
 * every field from that JSON, so the stream form needs only the item type, the JSON and the
 * signature. createFromInput rebuilds the rest by running the constructor again. The three strings
 * must be read in the order writeExternal writes them.
 */
package olx.modules.redemption.util;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * A purchase the store reported, with its JSON and the store's signature of that JSON.
 */
public class Purchase {

    private final String mItemType;
    private final String mOriginalJson;
    private final String mSignature;
    private final String mOrderId;
    private final String mPackageName;
    private final String mSku;
    private final long mPurchaseTime;
    private final int mPurchaseState;
    private final String mDeveloperPayload;
    private final String mToken;

    public Purchase(String itemType, String jsonPurchaseInfo, String signature) throws JSONException {
        mItemType = itemType;
        mOriginalJson = jsonPurchaseInfo;
        mSignature = signature;
        // Malformed JSON throws JSONException here; missing keys do not, because each opt call
        // returns an empty string or 0 instead.
        JSONObject o = new JSONObject(mOriginalJson);
        mOrderId = o.optString("orderId");
        mPackageName = o.optString("packageName");
        mSku = o.optString("productId");
        mPurchaseTime = o.optLong("purchaseTime");
        mPurchaseState = o.optInt("purchaseState");
        mDeveloperPayload = o.optString("developerPayload");
        // Prefers "token"; when it is absent the value of "purchaseToken" is used, and when both
        // are absent the token is an empty string.
        mToken = o.optString("token", o.optString("purchaseToken"));
    }

    /**
     * Reads what writeExternal wrote: item type, JSON, then signature.
     */
    public static Purchase createFromInput(ObjectInput in) throws IOException {
        String itemType = in.readUTF();
        String json = in.readUTF();
        String signature = in.readUTF();
        try {
            return new Purchase(itemType, json, signature);
        } catch (JSONException e) {
            // Wraps a JSON parse failure so that callers reading a stream only have to handle
            // IOException.
            throw new IOException(e);
        }
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        out.writeUTF(mItemType);
        out.writeUTF(mOriginalJson);
        // A null signature is written as an empty string, so after a round trip getSignature
        // returns "" rather than null.
        out.writeUTF(mSignature == null ? "" : mSignature);
    }

    public String getItemType() {
        return mItemType;
    }

    public String getOrderId() {
        return mOrderId;
    }

    public String getPackageName() {
        return mPackageName;
    }

    public String getSku() {
        return mSku;
    }

    public long getPurchaseTime() {
        return mPurchaseTime;
    }

    public int getPurchaseState() {
        return mPurchaseState;
    }

    public String getDeveloperPayload() {
        return mDeveloperPayload;
    }

    public String getToken() {
        return mToken;
    }

    public String getOriginalJson() {
        return mOriginalJson;
    }

    public String getSignature() {
        return mSignature;
    }

    @Override
    public String toString() {
        return "PurchaseInfo(type:" + mItemType + "):" + mOriginalJson;
    }
}
