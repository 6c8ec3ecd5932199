/*
 * Groups the rating data of a conversation: labels, params, and for each of seller and buyer a
 * rated_status number and a trans_status flag, with unknown JSON keys ignored.
 */
package pl.velvolin.data.net.responses.conversation;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Ratings {

    @JsonIgnoreProperties(ignoreUnknown = true)
    public class Buyer {
        @JsonProperty("rated_status") public int rated_status = 0;
        @JsonProperty("trans_status") public boolean trans_status = false;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public class Seller {
        @JsonProperty("rated_status") public int rated_status = 0;
        @JsonProperty("trans_status") public boolean trans_status = false;
    }

    @JsonProperty("labels") public Labels labels;
    @JsonProperty("params") public Params params;
    @JsonProperty("seller") public Seller seller;
    @JsonProperty("buyer") public Buyer buyer;

    /**
     * Ordinals follow declaration order, from 0 for defaultStatus up to 4 for noResponseStatus, so
     * reordering the constants changes every ordinal() value after the moved one.
     */
    public enum SELLER_RATED_STATUS {
        defaultStatus,
        pendingStatus,
        doneStatus,
        rejectStatus,
        noResponseStatus
    }

    /**
     * Ordinals run from 0 for defaultStatus to 2 for doneStatus, in declaration order.
     */
    public enum BUYER_RATED_STATUS {
        defaultStatus,
        pendingStatus,
        doneStatus
    }
}
