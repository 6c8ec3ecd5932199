/*
 * Keeps the three most recent distinct LocationResult searches, newest first, in a static list
 * loaded lazily from locations.dat and rewritten whenever a location is added. Reading and writing
 * go through SerializeUtils string serialization.
 */
package pl.velvolin.helpers.storage;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;

import pl.norravia.android.util.SerializeUtils;
import pl.velvolin.data.location.LocationResult;

public class LocationStorage {
	public static final String LOCATION_STORAGE_FILE_NAME = "locations.dat";
	public static final int LOCATION_HISTORY_SIZE = 3;
	public static ArrayList<LocationResult> searchLocationHistory;

	/**
	 * Results with an empty region id are ignored; a duplicate is found through LocationResult
	 * equality and moved to the front.
	 */
	public static void addToSearchLocationHistory(Context context, LocationResult result) {
		getSearchLocationHistory(context);
		if(!TextUtils.isEmpty(result.getRegionId())) {
			if (searchLocationHistory.contains(result))
				searchLocationHistory.remove(result);
			searchLocationHistory.add(0, result);
			// LOCATION_HISTORY_SIZE is both the cap and the index removed: with three entries,
			// adding a fourth drops the one at index 3, the oldest.
			if(searchLocationHistory.size() > LOCATION_HISTORY_SIZE)
				searchLocationHistory.remove(LOCATION_HISTORY_SIZE);

			writeLocations(context, searchLocationHistory);
		}
	}

	public static ArrayList<LocationResult> getSearchLocationHistory(Context context) {
		if(searchLocationHistory == null)
			searchLocationHistory = readLocations(context);
		// Returns the cached list itself, so a caller's changes alter what
		// addToSearchLocationHistory later writes.
		return searchLocationHistory;
	}

	public static ArrayList<LocationResult> readLocations(Context context) {
		return readSearchParams(context, LOCATION_STORAGE_FILE_NAME);
	}

	public static ArrayList<LocationResult> readSearchParams(Context context, String filename) {
		ArrayList<LocationResult> history = new ArrayList<LocationResult>();
		String settings = SerializeUtils.ReadSettings(context, filename);
		// Empty content or anything other than a list leaves the fresh empty list, so the result
		// is never null.
		if (settings != null && !settings.equalsIgnoreCase("")) {
			Object obj = SerializeUtils.stringToObject(settings);
			if(obj instanceof ArrayList<?>)
				history = (ArrayList<LocationResult>)obj;
		}
		return history;
	}

	public static void writeLocations(Context context, ArrayList<LocationResult> searchLocationHistory) {
		writeSearchParams(context, LOCATION_STORAGE_FILE_NAME, searchLocationHistory);
	}

	public static void writeSearchParams(Context c, String fileName, ArrayList<LocationResult> searchParams) {
		String serializedData = SerializeUtils.objectToString(searchParams);
		if (serializedData != null && !serializedData.equalsIgnoreCase("")) {
			SerializeUtils.WriteSettings(c, serializedData, fileName);
		} else {
			SerializeUtils.WriteSettings(c, "", fileName);
		}
	}
}
