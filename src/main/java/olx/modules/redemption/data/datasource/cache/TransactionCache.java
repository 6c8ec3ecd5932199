/*
 * Persistent map from string keys to Transaction values, stored through the inherited file cache.
 * The two constants name separate files, so caches built with them never share entries.
 */
package olx.modules.redemption.data.datasource.cache;

import android.content.Context;

import olx.modules.redemption.data.ExternalizableCacheMap;
import olx.modules.redemption.data.models.response.Transaction;

/**
 * Implementation of a specific cache for transactions
 */
public class TransactionCache extends ExternalizableCacheMap<String, Transaction> {

    public static final String FILENAME_EXPRESS = "expressrefresh.cache.transactions";
    public static final String FILENAME_BOOST = "boost.cache.transactions";

    public TransactionCache(Context context, String filename) {
        super(context, filename);
    }
}
