/*
 * Fetches a single Place for a request; GetPlaceLoader calls it from its background work.
 */
package olx.modules.geolocation.domain.repository;

import olx.modules.geolocation.data.models.request.GetPlaceRequestModel;
import olx.modules.geolocation.data.models.response.Place;

public interface GetPlaceRepository {

    Place getPlace(GetPlaceRequestModel requestModel);

}
