/*
 * CacheableResponse for serializable models that adds direct access to one held object and
 * explicit file write and read.
 */
package olx.data.storage.serialization;

import java.io.Serializable;

import olx.data.repository.cache.CacheableResponse;
import olx.data.responses.Model;
import olx.data.responses.RequestModel;

public interface SerializableCache<T extends Model & Serializable, E extends RequestModel>
    extends CacheableResponse<T, E> {
  T getData();

  void setData(T data);

  boolean writeToFile();

  T readFromFile();
}
