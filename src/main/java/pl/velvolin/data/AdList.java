package pl.velvolin.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import pl.velvolin.data.ad.Ad;

/**
 * One page of a listing (search, favourites, a user's ads). next_page_url, when set, is the full
 * URL of the following page.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AdList {

    @JsonProperty("ads")
    public ArrayList<Ad> ads = new ArrayList<>();

    @JsonProperty("next_page_url")
    public String next_page_url;

    @JsonProperty("total_ads")
    public Integer total_ads;

    @JsonProperty("page")
    public Integer page;

    @JsonProperty("ads_on_page")
    public int adsOnPage;

    @JsonProperty("labels")
    public Labels labels;

    @JsonProperty("show_more_button")
    public boolean showMoreButton;

    /**
     * The search the server ran, for restoring the fields from a deep link.
     */
    @JsonProperty("params")
    public Params params;

    @JsonProperty("page_url")
    public String pageUrl;

    @JsonProperty("page_title")
    public String pageTitle;

    /**
     * For a user's ads: the user's name, then the ads label.
     */
    @JsonProperty("useradslabels")
    public List<String> useradslabels;

    /**
     * A note shown above a user's ads, from the first page.
     */
    @JsonProperty("head_message")
    public String headMessage;

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Labels {

        @JsonProperty("location_label")
        public String location_label;

        @JsonProperty("parametersCount")
        public int parametersCount;
    }
}
