/*
 * Keeps the last coordinates in a file-backed ExternalizableCache, with an in-memory copy on top.
 * Reads go to the file only while the memory copy is empty, and writes skip the file when the
 * value equals the copy.
 */
package olx.modules.geolocation.data.datasource.cache;

import android.content.Context;
import android.support.annotation.NonNull;

import olx.modules.geolocation.data.models.response.Coordinates;
import olx.modules.geolocation.data.utils.ExternalizableCache;

public class LastLocationCacheableResponse extends ExternalizableCache<Coordinates> {

  /**
   * Static, so every instance in the process shares one copy; a write through any instance is seen
   * by all of them.
   */
  private static Coordinates _cachedCoordinates;

  /**
   * Constructor of the class
   *
   * @param context {@link Context}.
   */
  public LastLocationCacheableResponse(@NonNull Context context) {
    // The application context is kept, so the cache does not hold on to the caller's activity or
    // other short-lived context.
    super(context.getApplicationContext(), FILE_LASTLOCATION_CACHE);
  }

  @Override
  public void setData(Coordinates data) {
    // Writing a equal to the stored copy twice touches the file once. Passing null while a copy
    // exists writes null and clears the copy.
    if (_cachedCoordinates == null || !_cachedCoordinates.equals(data)) {
      super.setData(data);
      _cachedCoordinates = data;
    }
  }

  @Override
  public Coordinates getData() {
    // While the copy stays null, for example when the file yields nothing, each call reads the
    // file again.
    if (_cachedCoordinates == null) {
      _cachedCoordinates = super.getData();
    }
    return _cachedCoordinates;
  }

  private static final String FILE_LASTLOCATION_CACHE = "geolocation.cache.lastlocation";
}
