/*
 * Collects tracking data for a listing view and sends it itself. Setters fill the inherited
 * paramBuilder, and the keyword and page number also go straight to Ninja. track then sends to
 * GATracker, hands the built parameters to Ninja as "e", records the Ninja view and pushes a GTM
 * event.
 */
package pl.velvolin.tracker.trackers.pages;

import android.content.Context;

import com.solrarel.clm.jninja.Ninja;

import pl.velvolin.tracker.GATracker;
import pl.velvolin.tracker.GTM;
import pl.velvolin.tracker.trackers.TrackablePageWithAction;

public class ListingTrackPage extends TrackablePageWithAction {

	public ListingTrackPage() {
		super("category page", "view_listing");
	}
	
	public ListingTrackPage setCategoryHierarchy(int hierarchy, String categoryValue) {
		// Depths 0 to 2 map to category, subcategory and sub-subcategory; any other depth is
		// ignored.
		switch(hierarchy) {
		case 0:
			setCategory(categoryValue);
			break;
		case 1:
			setSubCategory(categoryValue);
			break;
		case 2:
			setSubSubCategory(categoryValue);
		}

		return this;
	}
 
	public ListingTrackPage setCategory(String category) {
		paramBuilder.setCategory(category);
		return this;
	}

	public ListingTrackPage setSubCategory(String category) {
		paramBuilder.setSubcategory(category);
		return this;
	}

	public ListingTrackPage setSubSubCategory(String category) {
		paramBuilder.setSubsubcategory(category);
		return this;
	}

	public ListingTrackPage setProvince(String province) {
		paramBuilder.setProvince(province);
		return this;
	}

	public ListingTrackPage setCity(String city) {
		paramBuilder.setCity(city);
		return this;
	}

	public ListingTrackPage setKeyword(String keyword) {
		Ninja.addParam("searchString", keyword);
		// A null keyword is still passed as searchString, but the search result type is added only
		// when a keyword exists.
		if(keyword != null) Ninja.addParam("resultSetType", "search");
		paramBuilder.setKeyword(keyword);
		return this;
	}

	public ListingTrackPage setVisitorId(String visitorId) {
		paramBuilder.setVisitorId(visitorId);
		return this;
	}

    public ListingTrackPage setPage(int page) {
        Ninja.addParam("pageNumber", String.valueOf(page));
        paramBuilder.setPage(page);
        return this;
    }

	public ListingTrackPage setTapSource(String tapSource) {
		paramBuilder.setTapSource(tapSource);
		return this;
	}
	
	@Override
	public void track(Context context) {
		GATracker.trackView(context, this.pageName);
		Ninja.addParam("e",paramBuilder.build());
		Ninja.trackView(this.pageName);
		GTM.pushEvent("view_listing");
	}
}
