/*
 * Overrides both listing factories so that routed URLs, with or without a category slug, build
 * this package's AdListingFragment.
 */
package ph.norravia.fragments;

import android.support.v4.app.Fragment;

import ph.norravia.modules.listing.fragments.AdListingFragment;

public class RoutingFragment extends pl.velvolin.fragments.RoutingFragment {

    @Override
    public Fragment createAdListingFragment(String url) {
        return AdListingFragment.newInstance(url);
    }

    @Override
    public Fragment createAdListingFragment(String url, String categorySlug) {
        return AdListingFragment.newInstance(url, categorySlug);
    }
}
