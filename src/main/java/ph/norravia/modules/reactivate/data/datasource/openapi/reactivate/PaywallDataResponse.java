/*
 * Jackson model of the paywall data block. The status, remaining and dataurl fields are strings,
 * and the two count fields are ints.
 */
package ph.norravia.modules.reactivate.data.datasource.openapi.reactivate;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PaywallDataResponse {
    @JsonProperty("status")
    public String status;
    @JsonProperty("remaining")
    public String remaining;
    /**
     * Both counts stay 0 when their keys are missing, while remaining, a string, stays null.
     */
    @JsonProperty("remaining_slots")
    public int remaining_slots = 0;
    @JsonProperty("remaining_paid")
    public int remaining_paid = 0;
    @JsonProperty("dataurl")
    public String dataurl;
}
