/*
 * Stores one GeolocationParameters object as a serialized string in a named settings file and
 * reads it back. writeData turns the object into a string and hands it to SerializeUtils, and
 * readData reads that string and turns it back into an object. If either method throws, it deletes
 * the file under getFilesDir, which is the same file isDataFileExists checks.
 */
package olx.modules.geolocation.data.repository;

import android.content.Context;

import java.io.File;

import olx.modules.geolocation.data.fields.GeolocationParameters;
import olx.modules.geolocation.domain.repository.GeolocationCacheRepository;

import pl.norravia.android.util.SerializeUtils;

public class GeolocationCacheRepositoryImpl implements GeolocationCacheRepository {

  private final static String DEFAULT_FILENAME = "geolocationCache";

  private Context mContext;
  private String mFilename;

  public GeolocationCacheRepositoryImpl(Context context) {
    mContext = context;
    mFilename = DEFAULT_FILENAME;
  }

  @Override public void writeData(GeolocationParameters geolocationParameters) {
    try {
      String objectString = SerializeUtils.objectToString(geolocationParameters);
      // A null or empty serialization is written as an empty string, and readData treats that as
      // no data.
      if (objectString != null && !objectString.equalsIgnoreCase("")) {
        SerializeUtils.WriteSettings(mContext, objectString, mFilename);
      } else {
        SerializeUtils.WriteSettings(mContext, "", mFilename);
      }
    } catch (Exception ex) {
      ex.printStackTrace();
      // Any failure while serializing or writing removes the cache file, so isDataFileExists then
      // reports false.
      File geolocationCacheFile = new File(mContext.getFilesDir(), mFilename);
      geolocationCacheFile.delete();
    }
  }

  @Override public boolean isDataFileExists() {
    File geolocationCacheFile = new File(mContext.getFilesDir(), mFilename);
    return geolocationCacheFile.exists();
  }

  @Override public GeolocationParameters readData() {
    try {
      String objectString = SerializeUtils.ReadSettings(mContext, mFilename);
      // An empty or null string skips deserialization, and the method falls through to return
      // null.
      if (objectString != null && !objectString.equalsIgnoreCase("")) {
        return (GeolocationParameters) SerializeUtils.stringToObject(objectString);
      }
    } catch (Exception ex) {
      ex.printStackTrace();
      // If the content cannot be read, deserialized or cast, the file is deleted and null is
      // returned, so the next read finds no file.
      File geolocationCacheFile = new File(mContext.getFilesDir(), mFilename);
      geolocationCacheFile.delete();
    }
    return null;
  }
}
