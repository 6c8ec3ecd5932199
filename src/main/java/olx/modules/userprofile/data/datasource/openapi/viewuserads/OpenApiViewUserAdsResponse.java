/*
 * Jackson target for the user-ads reply: paging information plus the ads as a list of Results,
 * with unknown JSON properties ignored so that extra server fields don't fail parsing.
 */
package olx.modules.userprofile.data.datasource.openapi.viewuserads;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

import olx.data.responses.BaseResponse;
import olx.modules.userprofile.data.datasource.openapi.viewuserads.response.Results;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OpenApiViewUserAdsResponse extends BaseResponse {
	/**
	 * Page flags are Boolean, so they stay null when absent, while the int counters below default
	 * to 0.
	 */
	@JsonProperty(value = "is_last_page")
	public Boolean isLastPage;
	@JsonProperty(value = "is_first_page")
	public Boolean isFirstPage;
	@JsonProperty(value = "current_page")
	public int current_page;
	@JsonProperty(value = "total_pages")
	public int total_pages;
	@JsonProperty(value = "current_elements")
	public int current_elements;
	@JsonProperty(value = "total_elements")
	public int total_elements;
	/**
	 * Parsed, but OpenApiViewUserAdsDataMapper does not copy it to the model.
	 */
	@JsonProperty(value = "error")
	public String error;

	@JsonProperty(value = "results")
	public ArrayList<Results> results = new ArrayList<>();
}
