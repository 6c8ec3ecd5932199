/*
 * Contract for a cache of response models keyed by request models; DataStoreFactory reads from
 * disk only while isCached is true and isExpired is false.
 */
package olx.data.repository.cache;

import java.util.List;

import olx.data.responses.Model;
import olx.data.responses.RequestModel;

public interface CacheableResponse<T extends Model, E extends RequestModel> {
  T get(E requestModel);

  List<T> getList(E requestModel);

  void put(T model);

  void putList(List<T> models);

  void putRequest(E requestModel);

  void update(T model);

  boolean isCached(E requestModel);

  boolean isExpired(E requestModel);

  void remove(T model);

  void removeAll();
}
