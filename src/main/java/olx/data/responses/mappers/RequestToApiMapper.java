/*
 * Contract for turning a request model into an API request object.
 */
package olx.data.responses.mappers;

import olx.data.responses.BaseApiRequest;
import olx.data.responses.RequestModel;

public interface RequestToApiMapper<T extends BaseApiRequest, E extends RequestModel> {
  T transform(E requestModel);
}
