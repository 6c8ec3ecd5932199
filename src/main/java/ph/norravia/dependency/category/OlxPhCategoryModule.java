/*
 * Category module for this app that fixes the cache lifetime at one day and uses the bundled
 * OpenApi categories raw file as the offline source.
 */
package ph.norravia.dependency.category;

import android.content.Context;

import olx.modules.category.dependency.modules.CategoryModule;

import ph.com.ralbevo.app.R;

public class OlxPhCategoryModule extends CategoryModule {

    /**
     * 60 * 60 * 24 = 86400, passed to the base module as the expiry in seconds.
     */
    private static final int CACHE_EXPIRE_SECONDS = 60 * 60 * 24; // 1 day

    public OlxPhCategoryModule(Context context, String cacheId) {
        super(context, cacheId, CACHE_EXPIRE_SECONDS);
    }

    @Override
    protected Integer provideOfflineCategoryResource() {
        return R.raw.categories_openapi;
    }
}
