package pl.velvolin.fragments.ads;

import android.content.Context;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import pl.norravia.android.fragments.adapters.DirectStateFragmentPagerAdapter;
import pl.velvolin.R;
import pl.velvolin.data.net.responses.MyAdListType;
import pl.velvolin.fragments.lists.MyAdsListFragment;
import pl.velvolin.logic.myad.MyAdActionsController;

/**
 * Adapter for tab in my ads section.
 *
 */
public class MyAdsFragmentAdapter extends DirectStateFragmentPagerAdapter<Fragment> {
    /**
     * Memorizes tab titles for my adds section based on number of ads.
     */
    private List<String> mTabTitles = new ArrayList<>();

    /**
     * Counters of ads in each tab.
     */
    protected AdsCounters mCounters;

    private Context mContext;
    private List<MyAdListType> types = new ArrayList<>();

    private MyAdActionsController myAdActionsController;


    public MyAdsFragmentAdapter(Context ctx, FragmentManager fm, AdsCounters adsCounters, MyAdActionsController myAdActionsController) {
        super(fm);
        this.mContext = ctx;
        this.mCounters = adsCounters;
        this.myAdActionsController = myAdActionsController;
        refreshPageTitlesAndNotify();
    }

    /**
     * Sets {@link AdsCounters} with ads count for each page.
     *
     * @param adsCounters ads count
     */
    public void setAdsCounters(AdsCounters adsCounters) {
        mCounters = adsCounters;
        refreshPageTitlesAndNotify();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTabTitles.get(position);
    }

    @Override
    public int getCount() {
        return types.size();
    }

    @Override
    public Fragment getItem(int position) {
        MyAdListType type = types.get(position);
        MyAdsListFragment fragment = MyAdsListFragment.newInstance(type);
        // Only the Archive page is registered as the controller's web view callback, and each new
        // Archive page replaces the earlier one.
        if (type.getValue().equals(MyAdListType.Archive.getValue())) {
            myAdActionsController.setWebViewCallback(fragment);
        }
        return fragment;
    }

    @Override
    public int getItemPosition(Object object) {
        // A page whose type lost its tab returns POSITION_NONE, so notifyDataSetChanged drops it.
        // Surviving pages move to their new index.
        if (object instanceof MyAdsListFragment) {
            MyAdsListFragment fragment = (MyAdsListFragment) object;
            MyAdListType type = fragment.getMyAdListType();
            int pos = types.indexOf(type);
            return pos != -1 ? pos : POSITION_NONE;
        } else if (object instanceof MyAdListType) {
            // Unlike the fragment case, an absent type returns -1 here, not POSITION_NONE.
            return types.indexOf(object);
        } else {
            return super.getItemPosition(object);
        }
    }

    public MyAdsListFragment getFragmentFromType(MyAdListType type) {
        // Pages stay registered under the index they were created at, which no longer matches
        // once a tab before them goes, so they are found by their list type.
        if (types.contains(type)) {
            for (Fragment fragment : getAllInstantiatedFragments()) {
                if (((MyAdsListFragment) fragment).getMyAdListType() == type) {
                    return (MyAdsListFragment) fragment;
                }
            }
        }
        return null;
    }

    /**
     * Refreshes page titles based on {@link AdsCounters} and notifies about the change.
     */
    public void refreshPageTitlesAndNotify() {
        // Titles and types are rebuilt together in the fixed order Active, Waiting, Archive,
        // Moderated, leaving out lists with no ads. Example: counts 2, 0, 5, 0 give two tabs,
        // Active at 0 and Archive at 1.
        mTabTitles.clear();
        types.clear();
        addTabToSetIfNotNull(R.string.myolx_tab_active, MyAdListType.Active);
        addTabToSetIfNotNull(R.string.myolx_tab_waiting, MyAdListType.Waiting);
        addTabToSetIfNotNull(R.string.myolx_tab_inactive, MyAdListType.Archive);
        addTabToSetIfNotNull(R.string.myolx_tab_moderated, MyAdListType.Moderated);

        notifyDataSetChanged();
    }

    private void addTabToSetIfNotNull(@StringRes int label, MyAdListType myAdListType) {
        int noOfAdsOnTab = mCounters.getCount(myAdListType);
        if (noOfAdsOnTab > 0) {
            mTabTitles.add(prepareTextWithNumber(label, noOfAdsOnTab));
            types.add(myAdListType);
        }
    }

    private String prepareTextWithNumber(@StringRes int label, int number) {
        // A label and a count of 5 give "label (5)".
        return mContext.getString(label) + " (" + number + ")";
    }
}
