/*
 * Shows a two-page pager of favourite ads and saved searches with a linked tab strip. Each tab is
 * titled with a count read from its manager whenever a title is asked for. The titles are built
 * when the tabs are set up, so a caller that changes a count calls refreshPageTitles to rewrite
 * them; that method does nothing until the view has been created. Each resume sets the host's
 * title to the favourites label.
 */
package pl.velvolin.fragments;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import pl.velvolin.R;
import pl.velvolin.fragments.lists.ObsAdsListFragment;
import pl.velvolin.fragments.lists.ObservedSearchListFragment;
import pl.velvolin.helpers.MainActivityHelper;
import pl.velvolin.helpers.managers.ObservedAdsManager;
import pl.velvolin.helpers.managers.ObservedSearchesManager;

/**
 * Favourites: two tabs, the favourite ads and the saved searches, each title with its count.
 */
public class ObservedTabFragment extends Fragment {

    public static final int TAB_ADS = 0;
    public static final int TAB_SEARCHES = 1;

    private ViewPager pager;
    private TabLayout tabs;
    private ObservedPagerAdapter pagerAdapter;

    public static ObservedTabFragment newInstance() {
        return new ObservedTabFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_observed_tabs, container, false);
        pager = (ViewPager) view.findViewById(R.id.observedPager);
        tabs = (TabLayout) view.findViewById(R.id.observedTabs);
        pagerAdapter = new ObservedPagerAdapter();
        pager.setAdapter(pagerAdapter);
        tabs.setupWithViewPager(pager);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on every resume rather than once, so the title comes back whenever this screen
        // returns to the foreground.
        MainActivityHelper.setTitle(this, R.string.ui_favourites);
    }

    /**
     * Rewrites the tab titles from the current counts.
     */
    public void refreshPageTitles() {
        // Both fields are null before onCreateView, so an early call does nothing.
        if (pagerAdapter == null || tabs == null) {
            return;
        }
        // Bounded by both counts so getTabAt and getPageTitle only see indexes that exist on both
        // sides.
        for (int i = 0; i < tabs.getTabCount() && i < pagerAdapter.getCount(); i++) {
            TabLayout.Tab tab = tabs.getTabAt(i);
            if (tab != null) {
                tab.setText(pagerAdapter.getPageTitle(i));
            }
        }
    }

    private class ObservedPagerAdapter extends FragmentPagerAdapter {

        ObservedPagerAdapter() {
            super(getChildFragmentManager());
        }

        @Override
        public Fragment getItem(int position) {
            // Every position other than TAB_ADS, including TAB_SEARCHES, gets the saved-searches
            // list.
            return position == TAB_ADS ? ObsAdsListFragment.newInstance() : ObservedSearchListFragment.newInstance();
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (position == TAB_ADS) {
                // The count fills the string's format argument; for example, three favourite ads
                // give the ads tab its text formatted with 3.
                return getString(R.string.ui_favourite_ads_tab, ObservedAdsManager.getCount());
            }
            return getString(R.string.ui_saved_searches_tab, ObservedSearchesManager.getCount());
        }
    }
}
