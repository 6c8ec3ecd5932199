/*
 * Keeps a process-wide first-in, first-out queue of search ad views. requestSearchAdView builds a
 * SearchAdView for the current search query, starts loading its single ad and appends it, and
 * getItem takes the oldest view off the front. The list is static, so every caller shares it.
 */
package ph.norravia.utils;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.search.DynamicHeightSearchAdRequest;
import com.google.android.gms.ads.search.SearchAdView;

import java.util.ArrayList;

import pl.velvolin.R;
import pl.velvolin.logic.Search;

public class AdQueue {
    private static ArrayList<SearchAdView> searchAdList = new ArrayList<>();

    /**
     * Method to initialize searchAdView object.
     *
     * @param context
     */
    public static void requestSearchAdView(Context context) {
        SearchAdView searchAdView = new SearchAdView(context);
        searchAdView.setAdSize(AdSize.SEARCH);
        searchAdView.setAdUnitId(context.getString(R.string.google_afs_ad_unit_id));

        DynamicHeightSearchAdRequest.Builder dhsBuilder = new DynamicHeightSearchAdRequest.Builder();
        // The query is whatever Search holds at call time, the same value AdListingReindexing
        // checks for emptiness before queuing.
        dhsBuilder.setQuery(Search.getQueryOrCategoryName());
        dhsBuilder.setAdTest(false);
        // Each view shows one ad, and the text, annotation, attribution, domain and title colours
        // are all set to black.
        dhsBuilder.setNumber(1);
        dhsBuilder.setCssWidth(170);
        dhsBuilder.setColorText("#000000");
        dhsBuilder.setColorAnnotation("#000000");
        dhsBuilder.setColorAttribution("#000000");
        dhsBuilder.setColorDomainLink("#000000");
        dhsBuilder.setIsSiteLinksEnabled(false);


        dhsBuilder.setIsTitleUnderlined(false); // for hiding the underline under the ad title
        dhsBuilder.setColorTitleLink("#000000"); // for showing hidden ad title
        dhsBuilder.setIsTitleBold(true);
        DynamicHeightSearchAdRequest dhsAdRequest = dhsBuilder.build();

        // The view joins the queue right after loading starts, so getItem can return a view whose
        // ad has not finished loading.
        searchAdView.loadAd(dhsAdRequest);

        searchAdView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }
        });

        searchAdList.add(searchAdView);

    }


    /**
     * Returns the live list itself, so changes made through it affect the queue.
     */
    public static ArrayList<SearchAdView> getSearchAdList() {
        return searchAdList;
    }

    /**
     * Method to get individual search ad view object.
     * @return the oldest queued view, or null when the queue is empty
     */
    public static SearchAdView getItem(){
        if(searchAdList.size() > 0){
            return searchAdList.remove(0);
        }
        return null;
    }
}
