/*
 * Holds the result of a refresh check: an error string, a status code with its message, and data
 * with price, credits and metadata about the product and its new dates. The getters turn nested,
 * possibly missing values into display strings.
 */
package olx.modules.redemption.data.models.response;

import olx.data.responses.Model;

public class CheckRefreshModel extends Model {

    public String error;
    public Status status;
    public Data data;

    /**
     * Return product id of this check
     */
    public String getProductId() {
        // Either data or metaData may be absent, and each case gives "".
        if (data != null && data.metaData != null) {
            return data.metaData.productId;
        }
        return "";
    }

    /**
     * Return price
     */

    public String getPrice() {
        // "%.0f" rounds to a whole number, so 12.5 gives "13" and 9.4 gives "9", using the default
        // locale. Missing data gives "0".
        return data != null ? String.format("%.0f", data.price) : "0";
    }

    /**
     * Return credits
     */

    public String getCredits() {
        return data != null ? String.format("%.0f", data.credits) : "0";
    }

    public static class Status {
        public int code;
        public String message;
    }

    public static class Data {
        public String alog;
        public float price;
        public float credits;
        public MetaData metaData;
    }

    public static class MetaData {
        public String productId;
        public long newPostedDate;
        public long newExpiryDate;
    }
}
