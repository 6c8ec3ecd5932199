/*
 * Copies the place carried in a second-version API response into a new Place: coordinates, name,
 * subtext, source details, and the city, region and subregion ids of the address.
 */
package olx.modules.geolocation.data.datasource.openapi2.getplace;

import olx.data.responses.mappers.ApiToDataMapper;
import olx.modules.geolocation.data.models.response.Address;
import olx.modules.geolocation.data.models.response.Coordinates;
import olx.modules.geolocation.data.models.response.Place;
import olx.modules.geolocation.data.models.response.SourceDetails;

public class OpenApi2GetPlaceDataMapper implements ApiToDataMapper<Place, OpenApi2GetPlaceResponse> {
    @Override
    public Place transform(OpenApi2GetPlaceResponse response) {
        // A null response, which includes a missing place inside the wrapper that
        // OpenApi2GetPlaceDataStore unwraps, fails with IllegalArgumentException.
        if (response == null) {
            throw new IllegalArgumentException(OpenApi2GetPlaceDataMapper.class + " - Response is null");
        }

        Place place = new Place();
        // The response's coordinates, sourceDetails and address must be non-null, or these reads
        // throw NullPointerException.
        place.coordinates = new Coordinates();
        place.coordinates.latitude = response.coordinates.latitude;
        place.coordinates.longitude = response.coordinates.longitude;

        place.name = response.name;
        place.subtext = response.subtext;

        place.sourceDetails = new SourceDetails();
        place.sourceDetails.source = response.sourceDetails.source;
        place.sourceDetails.sourceId = response.sourceDetails.sourceId;

        place.address = new Address();
        place.address.cityId = response.address.cityId;
        place.address.regionId = response.address.regionId;
        place.address.subregionId = response.address.subregionId;

        return place;
    }
}
