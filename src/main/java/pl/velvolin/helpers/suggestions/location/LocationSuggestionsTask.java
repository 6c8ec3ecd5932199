/*
 * Turns typed text into city suggestions by asking the server for autocomplete data and mapping
 * each returned entry to a LocationResult. Each result carries the entry's text as its name, its
 * short text as details, and its region, city and district ids. Empty input returns an empty list
 * without any request. A RetrofitError or ConversionException is printed, and the request then
 * yields an empty list.
 */
package pl.velvolin.helpers.suggestions.location;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import pl.velvolin.data.LocationAutocompleteData;
import pl.velvolin.data.location.BaseLocation;
import pl.velvolin.data.location.LocationResult;
import pl.velvolin.logic.CommunicationV2;
import pl.velvolin.logic.tasks.SuggestionsTask;

import retrofit.RetrofitError;
import retrofit.converter.ConversionException;

public class LocationSuggestionsTask extends SuggestionsTask<BaseLocation> {
	/**
	 * Passed with the input to getCitySuggestion; it stays false when the one-argument constructor
	 * is used.
	 */
	protected boolean isAdding;

	public LocationSuggestionsTask(Context context) {
		super(context);
	}
	public LocationSuggestionsTask(Context context, boolean isAdding) {
		this(context);
		this.isAdding = isAdding;
	}

	@Override
	public ArrayList<BaseLocation> getParams(Context context, String... parts) {
		String input = parts[0];
		ArrayList<BaseLocation> returnArray = new ArrayList<BaseLocation>();
		// An empty query skips the request entirely; parts[0] must be non-null or equals would
		// throw.
		if (!input.equals("")) {
			try {
				List<LocationAutocompleteData> autocompleteData = CommunicationV2.getCitySuggestion(input, isAdding);
				// A null or empty server answer leaves the list empty rather than failing.
				if (autocompleteData != null && autocompleteData.size() > 0) {
					LocationResult locationResult;
					for (LocationAutocompleteData dataElement : autocompleteData) {
						// A fresh LocationResult is made for each entry, so the list entries share
						// no state.
						locationResult = new LocationResult();
						locationResult.setName(dataElement.text);
						locationResult.setDetails(dataElement.shortText);

						locationResult.setRegionId(dataElement.regionId);
						// The entry's own id becomes the city id, alongside the region and
						// district ids.
						locationResult.setCityId(dataElement.id);
						locationResult.setDistrictId(dataElement.districtId);
						returnArray.add(locationResult);
					}
				}
			} catch(RetrofitError  e){
				e.printStackTrace();
			} catch (ConversionException e) {
				e.printStackTrace();
			}
		}
		return returnArray;
	}
}
