/*
 * Supplies the feed's pager tabs. Each tab is an AdFeedType, which getItem maps to a new list
 * fragment and getPageTitle maps to a localized title. The constructor stores the context and
 * interest cache, then builds the tab list, so mTabContent is set before the pager asks for the
 * count. Subclasses can override constructTabs to choose other tabs, and buildTabs falls back to
 * DEFAULT_TABS when too few are given.
 */
package ph.norravia.modules.feed.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import olx.data.repository.cache.CacheableResponse;

import ph.com.ralbevo.app.R;
import ph.norravia.modules.feed.data.AdFeedType;
import ph.norravia.modules.feed.fragments.BaseAdFeedListFragment;
import ph.norravia.modules.feed.fragments.InterestAdFeedListFragment;
import ph.norravia.modules.feed.fragments.NearbyAdFeedListFragment;

import pl.velvolin.adapters.DirectFragmentPagerAdapter;

public class AdFeedFragmentAdapter extends DirectFragmentPagerAdapter<Fragment> {
	static final int MINIMUM_TAB_COUNT = 1;
	static final AdFeedType[] DEFAULT_TABS = {
		AdFeedType.All,
	};

	protected CacheableResponse mInterestCache;
	protected List<AdFeedType> mTabContent;
	protected Context mContext;

	public AdFeedFragmentAdapter(Context context, FragmentManager fm, CacheableResponse interestCache) {
		super(fm);
		mContext = context;
		mInterestCache = interestCache;

		// This is an overridable call from a constructor, so a subclass override runs before the
		// subclass's own fields are initialised.
		constructTabs();
	}

	protected void constructTabs() {
		List<AdFeedType> tabs = new ArrayList<AdFeedType>();
		tabs.add(AdFeedType.All);

		buildTabs(tabs);
	}

	protected void buildTabs(List<AdFeedType> tabs) {
		mTabContent = new ArrayList<>();
		// Example: an empty list (size 0 < 1) yields just [All]; a list of one or more entries is
		// copied as given.
		if (tabs.size() >= MINIMUM_TAB_COUNT) {
			mTabContent.addAll(tabs);
		}
		else {
			mTabContent.addAll(Arrays.asList(DEFAULT_TABS));
		}
	}

	@Override
	public Fragment getItem(int index) {
		BaseAdFeedListFragment fragment;
		// Each call creates a fresh fragment; types other than All and Interests get a plain
		// BaseAdFeedListFragment.
		switch(mTabContent.get(index)) {
			case All:
				fragment = new NearbyAdFeedListFragment();
				break;
			case Interests:
				fragment = new InterestAdFeedListFragment();
				break;
			default:
				fragment = new BaseAdFeedListFragment();
				break;
		}

		return fragment;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		String title;
		switch(mTabContent.get(position)) {
			case All:
				title = mContext.getString(R.string.feed_tab_all_ads);
				break;
			case Interests:
				title = mContext.getString(R.string.feed_tab_interests);
				break;
			default:
				// Types other than All and Interests get an empty title.
				title = "";
		}
		return title;
	}

	@Override
	public int getCount() {
		return mTabContent.size();
	}
}
