package ph.norravia.modules.feed.loaders;

import android.content.Context;

import java.util.Map;

import ph.norravia.modules.listing.loaders.AdListingLoader;

/**
 * Loads the feed's pages: the first from the feed's search params, the next ones from the page URL
 * the server returned.
 */
public class AdFeedListLoader extends AdListingLoader {

    public AdFeedListLoader(Context c, Map<String, String> params) {
        super(c, params);
    }

    public AdFeedListLoader(Context c, String nextRequest) {
        super(c, nextRequest);
    }
}
