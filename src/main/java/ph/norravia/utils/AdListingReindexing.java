/*
 * Builds a new list from a page of ads, with a placeholder ad inserted after chosen positions. For
 * each placeholder it queues one search ad in AdQueue, so placeholders and queued views stay in
 * step.
 */
package ph.norravia.utils;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import pl.velvolin.data.ad.Ad;
import pl.velvolin.logic.Search;

/**
 * This class is used to recompute index for the ad list.
 */

public class AdListingReindexing {

    private List<Ad> newAdList;
    private AdQueue adQueue;
    private Ad dummyAd;

    public AdListingReindexing(){
        newAdList = new ArrayList<>();
        dummyAd =  new Ad();
        adQueue = new AdQueue();
    }
    public Collection<Ad> recomputeIndex(Collection<Ad> adList, long queryAdInterval, long adInterval, boolean bShowAdInFirstPage, Context context){
        if(adList != null && adList.size() > 0) {
            int index = 1;
            for (final Ad ad : adList) {
                newAdList.add(ad);
                // Example: with queryAdInterval 5, adInterval 10, the first-page flag set and a
                // non-empty query, 15 ads get placeholders after ads 1, 5, 10 and 15. An interval
                // of 0 can throw ArithmeticException.
                if ((((index % queryAdInterval) == 0) && !Search.getQueryOrCategoryName().isEmpty())
                        || (((index % adInterval) == 0)) || ((index == 1) && (bShowAdInFirstPage == true))) {
                    newAdList.add(dummyAd);
                    adQueue.requestSearchAdView(context);
                }
                index++;
            }
        }
        return newAdList;
    }
}
