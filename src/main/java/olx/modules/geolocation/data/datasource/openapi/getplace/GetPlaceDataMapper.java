/*
 * Copies a get-place API response into a new Place model, field by field: coordinates, name,
 * subtext, source details, and the city, region and subregion ids of the address.
 */
package olx.modules.geolocation.data.datasource.openapi.getplace;

import olx.data.responses.mappers.ApiToDataMapper;
import olx.modules.geolocation.data.models.response.Address;
import olx.modules.geolocation.data.models.response.Coordinates;
import olx.modules.geolocation.data.models.response.Place;
import olx.modules.geolocation.data.models.response.SourceDetails;

public class GetPlaceDataMapper implements ApiToDataMapper<Place, OpenApiGetPlaceResponse> {

    @Override
    public Place transform(OpenApiGetPlaceResponse response) {
        // A null response is rejected with IllegalArgumentException rather than turned into an
        // empty Place.
        if (response == null) {
            throw new IllegalArgumentException(GetPlaceDataMapper.class + " - Response is null");
        }

        Place place = new Place();
        // The response's nested coordinates, sourceDetails and address objects must be non-null,
        // or dereferencing them throws NullPointerException.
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
