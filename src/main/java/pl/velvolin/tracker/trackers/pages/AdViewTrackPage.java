/*
 * Collects tracking data for an ad details view through chained setters, each returning this. Most
 * setters only forward a value to the inherited paramBuilder, but the ad id and photo count also
 * go straight to Ninja when they are set. Category fields are reduced to at most two levels,
 * category and subcategory. A GTM event is pushed as soon as the object is built.
 */
package pl.velvolin.tracker.trackers.pages;

import com.solrarel.clm.jninja.Ninja;

import java.util.ArrayList;

import olx.presentation.data.fields.ParameterField;

import pl.norravia.android.data.SerializablePair;
import pl.velvolin.data.fields.CategoryParameterField;
import pl.velvolin.tracker.GTM;
import pl.velvolin.tracker.trackers.TrackablePageWithAction;

public class AdViewTrackPage extends TrackablePageWithAction {

	public AdViewTrackPage() {
		super("ad details", "view_ad_details");
		// The GTM event fires at construction, so it is sent even if track is never called.
		GTM.pushEvent("ad details");
	}

	public AdViewTrackPage setAdId(String adId) {
		paramBuilder.setAdId(adId);
		Ninja.addParam("adId", adId);
		return this;
	}

	public AdViewTrackPage setCategoryHierarchy(int hierarchy, String categoryValue) {
		// Only depths 0 and 1 are recorded; any other depth is ignored.
		switch(hierarchy) {
		case 0:
			setCategory(categoryValue);
			break;
		case 1:
			setSubCategory(categoryValue);
		}

		return this;
	}

	public AdViewTrackPage setCategory(ParameterField categoryField) {
		// A category field walks its parents from the top. With parents A and B and value C, A
		// becomes the category, B the subcategory, and C is dropped at depth 2. With no parents,
		// the field's own value becomes the category. A null parents list sets nothing at all.
		if(categoryField instanceof CategoryParameterField) {
			ArrayList<SerializablePair<String, String>> parentsList = ((CategoryParameterField)categoryField).parentsList;
			if(parentsList != null){
				int categoryHerarchy = 0;
				for(SerializablePair<String, String> parent : parentsList) {
					setCategoryHierarchy(categoryHerarchy, parent.second);
					categoryHerarchy++;
				}
				setCategoryHierarchy(categoryHerarchy, categoryField.displayValue);
			}
		} else {
			this.setCategory(categoryField.displayValue);
		}
		return this;
	}

	public AdViewTrackPage setCategory(String category) {
		// Writes the same value to both the category and ad category parameters.
		paramBuilder.setCategory(category);
		paramBuilder.setAdCategory(category);
		return this;
	}

	public AdViewTrackPage setSubCategory(String category) {
		paramBuilder.setSubcategory(category);
		paramBuilder.setAdSubcategory(category);
		return this;
	}

	public AdViewTrackPage setAdPhotoCount(int adPhotoCount) {
		paramBuilder.setAdPhotoCount(adPhotoCount);
		Ninja.addParam("imagesCount", String.valueOf(adPhotoCount));
		return this;
	}

	public AdViewTrackPage setPosterId(String adPosterId) {
		paramBuilder.setPosterId(adPosterId);
		return this;
	}

	public AdViewTrackPage setPostingToAction(long passedTime) {
		paramBuilder.setPostingToAction(passedTime);
		return this;
	}

	public AdViewTrackPage setVisitorId(String visitorId) {
		paramBuilder.setVisitorId(visitorId);
		return this;
	}

	public AdViewTrackPage setGeoLocName(String geoLocName) {
		paramBuilder.setGeoLocName(geoLocName);
		return this;
	}
	
	public AdViewTrackPage setCityName (String cityName) {
	    paramBuilder.setCity(cityName);
	    return this;
	}
	
	public AdViewTrackPage setProvinceName (String provinceName) {
	    paramBuilder.setProvince(provinceName);
	    return this;
	}

	public AdViewTrackPage setAdGeoCoordinates(String adGeoCoordinates) {
		paramBuilder.setCoordinates(adGeoCoordinates);
		return this;
	}

	public AdViewTrackPage setDistance(String distance) {
		paramBuilder.setDistance(distance);
		return this;
	}

	public AdViewTrackPage setAdSource(String source) {
		paramBuilder.setTapSource(source);
		return this;
	}
}
