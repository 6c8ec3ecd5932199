/*
 * Holds the user name and ads label for a user's ad list, built from a list of strings.
 */
package pl.velvolin.data.ad;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import pl.velvolin.data.PhotoSet;

public class UserAdsLabels implements Serializable {

	/**
	 * labels needs at least two elements, with index 0 becoming user_name and index 1 ads_label;
	 * fewer throw, and photos is left unset.
	 */
	public UserAdsLabels(List<String> labels){
		user_name = labels.get(0).toString();
		ads_label = labels.get(1).toString();
	}

	@JsonProperty("query_label")
	public String user_name;
	public String ads_label;
	public ArrayList<PhotoSet> photos;
}
