/*
 * Stores NearbyPlaces in ExternalizableCache under its own file name. With no in-memory layer,
 * every read and write uses the parent's handling, and the context is passed on as given.
 */
package olx.modules.geolocation.data.datasource.cache;

import android.content.Context;

import olx.modules.geolocation.data.models.response.NearbyPlaces;
import olx.modules.geolocation.data.utils.ExternalizableCache;

public class NearbyPlacesCacheableResponse extends ExternalizableCache<NearbyPlaces> {
  /**
   * Constructor of the class
   *
   * @param context {@link Context}.
   */
  public NearbyPlacesCacheableResponse(Context context) {
    super(context, FILE_NEARBY_CACHE);
  }

  private static final String FILE_NEARBY_CACHE = "geolocation.cache.nearbyplaces";
}
