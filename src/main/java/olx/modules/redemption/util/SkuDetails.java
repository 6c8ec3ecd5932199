package olx.modules.redemption.util;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * A product as the store lists it, read from the store's JSON.
 */
public class SkuDetails {

    private final String mItemType;
    private final String mJson;
    private final String mSku;
    private final String mType;
    private final String mPrice;
    private final long mPriceAmountMicros;
    private final String mPriceCurrencyCode;
    private final String mTitle;
    private final String mDescription;

    public SkuDetails(String itemType, String jsonSkuDetails) throws JSONException {
        mItemType = itemType;
        mJson = jsonSkuDetails;
        JSONObject o = new JSONObject(mJson);
        mSku = o.optString("productId");
        mType = o.optString("type");
        mPrice = o.optString("price");
        mPriceAmountMicros = o.optLong("price_amount_micros");
        mPriceCurrencyCode = o.optString("price_currency_code");
        mTitle = o.optString("title");
        mDescription = o.optString("description");
    }

    /**
     * Reads what writeExternal wrote: the item type, then the JSON.
     */
    public static SkuDetails createFromInput(ObjectInput in) throws IOException {
        String itemType = in.readUTF();
        String json = in.readUTF();
        try {
            return new SkuDetails(itemType, json);
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        out.writeUTF(mItemType);
        out.writeUTF(mJson);
    }

    public String getSku() {
        return mSku;
    }

    public String getType() {
        return mType;
    }

    /** The formatted price, with its currency, as the store shows it. */
    public String getPrice() {
        return mPrice;
    }

    /** The price as a number in its currency (the store sends it in micro-units). */
    public double getPriceAmount() {
        return mPriceAmountMicros / 1000000d;
    }

    public String getPriceCurrencyCode() {
        return mPriceCurrencyCode;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getDescription() {
        return mDescription;
    }

    @Override
    public String toString() {
        return "SkuDetails:" + mJson;
    }
}
