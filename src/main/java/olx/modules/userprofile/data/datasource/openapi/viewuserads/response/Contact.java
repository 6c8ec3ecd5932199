package olx.modules.userprofile.data.datasource.openapi.viewuserads.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

/**
 * The ad's contact person and phone numbers. Unknown JSON fields are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Contact {
    @JsonProperty(value = "person")
    public String person;
    @JsonProperty(value = "phone_numbers")
    public ArrayList<String> phone_numbers;
}
