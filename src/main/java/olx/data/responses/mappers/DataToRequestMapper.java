/*
 * Contract for turning a response model into a request model.
 */
package olx.data.responses.mappers;

import olx.data.responses.Model;
import olx.data.responses.RequestModel;

public interface DataToRequestMapper<T extends RequestModel, E extends Model> {
  T transform(E responseModel);
}
