/*
 * Holds one page of the user's ads and the paging data that goes with it. Page numbers and totals
 * are primitive ints, so they read as 0 when the reply omits them.
 */
package pl.velvolin.data.net.responses;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import pl.velvolin.data.account.MyAccountAd;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MyAdsListResponse {

    @JsonProperty("ads")
    public List<MyAccountAd> ads;

    @JsonProperty("page")
    public int page;
    @JsonProperty("ads_on_page")
    public int adsOnPage;
    @JsonProperty("total_pages")
    public int totalPages;
    @JsonProperty("total_ads")
    public int totalAds;
    @JsonProperty("alog")
    public String alog;
    /**
     * The address of the next page, kept as the server sends it.
     */
    @JsonProperty("next_page_url")
    public String next_page_url;
}
