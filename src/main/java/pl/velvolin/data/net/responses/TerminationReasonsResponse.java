package pl.velvolin.data.net.responses;

import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * i2/myaccount/deactivate/{id}/: how to ask why the ad goes. Either a question with two answers
 * ("sold here" or not) or a list of reasons; error is set when the ad cannot be removed.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TerminationReasonsResponse extends BaseResponse {

    @JsonProperty("id")
    public String id;

    @JsonProperty("question")
    public String question;

    @JsonProperty("error")
    public String error;

    @JsonProperty("reasons")
    public List<AdTerminationReason> reasons = new ArrayList<>();

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class AdTerminationReason {

        @JsonProperty("id")
        private String id;

        @JsonProperty("label")
        private String label;

        /**
         * True for the answer "the item was sold".
         */
        @JsonProperty("success")
        private boolean success;

        /**
         * The reason asks the user to describe it.
         */
        @JsonProperty("with_description")
        @JsonAlias("text")
        private boolean withDescription;

        public String getId() {
            return id;
        }

        public String getLabel() {
            return label;
        }

        public boolean isSuccess() {
            return success;
        }

        public boolean isWithDescription() {
            return withDescription;
        }
    }
}
