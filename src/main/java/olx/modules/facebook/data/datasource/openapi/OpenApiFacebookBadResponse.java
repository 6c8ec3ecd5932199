package olx.modules.facebook.data.datasource.openapi;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import olx.data.responses.BaseResponse;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OpenApiFacebookBadResponse extends BaseResponse {

    /**
     * Static fields hold one value per class, shared by all instances; status starts as "test".
     */
    @JsonProperty("code")
    public static String code;
    @JsonProperty("detail")
    public static String detail;
    @JsonProperty("status")
    public static String status="test";
    @JsonProperty("title")
    public static String title;
}
