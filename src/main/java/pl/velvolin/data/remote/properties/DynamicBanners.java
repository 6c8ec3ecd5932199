/*
 * Jackson model for the banner JSON. The top-level object becomes an insertion-ordered map from
 * key to Banner, and unknown fields at either level are ignored. Banner fields keep empty defaults
 * when the JSON omits them.
 */
package pl.velvolin.data.remote.properties;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.LinkedHashMap;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DynamicBanners extends LinkedHashMap<String, DynamicBanners.Banner> {

	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class Banner {
		@JsonProperty("id")
		public String id = "";
		@JsonProperty("layout")
		public String layout = "";
		@JsonProperty("conditions")
		public HashMap<String, Object> conditions = new HashMap<>();
		/**
		 * The JSON key "params" fills the field named parameters.
		 */
		@JsonProperty("params")
		public HashMap<String, String> parameters = new HashMap<>();
	}

}
