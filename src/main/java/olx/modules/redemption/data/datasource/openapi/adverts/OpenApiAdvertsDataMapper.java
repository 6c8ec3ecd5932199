/*
 * Converts an open API advert response into an AdModel. It reformats the creation timestamp for
 * display and turns each photo map into a Photo.
 */
package olx.modules.redemption.data.datasource.openapi.adverts;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import olx.data.responses.mappers.ApiToDataMapper;
import olx.modules.redemption.data.models.response.AdModel;

public class OpenApiAdvertsDataMapper implements ApiToDataMapper<AdModel, OpenApiAdvertsResponse> {

    /**
     * Parses the server's created_at text; dateFormat then prints it as the full month name, a
     * two-digit day, a comma and a four-digit year, with month names taken from the default
     * locale.
     */
    SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM dd, yyyy");

    @Override
    public AdModel transform(OpenApiAdvertsResponse openApiAdvertsResponse) {
        if (openApiAdvertsResponse == null) {
            throw new IllegalArgumentException(AdModel.class + " - OpenApiAdvertsResponse response is null");
        }

        AdModel model = new AdModel();
        model.id = openApiAdvertsResponse.id;
        model.title = openApiAdvertsResponse.title;
        // Parsing and printing both use the device's default time zone. An unparsable or null
        // value gives 0 millis, which prints as the epoch date in that zone.
        model.createdAd = dateFormat.format(new Date(parseDateToMillis(openApiAdvertsResponse.createdAt)));
        model.photos = new ArrayList<>();

        if (openApiAdvertsResponse.photos != null) {
            // Photos come out in HashMap iteration order, not ordered by key, and the keys
            // themselves are dropped.
            for (Map.Entry<String, HashMap<String, String>> e : openApiAdvertsResponse.photos.entrySet()) {
                AdModel.Photo p = new AdModel.Photo();
                p.putAll(e.getValue());
                model.photos.add(p);
            }
        }

        return model;
    }

    protected long parseDateToMillis(String createdAt) {
        // Stays 0 when createdAt is null or does not match the pattern, because the catch discards
        // the error.
        long millis = 0;
        try {
            millis = dateFormatter.parse(createdAt).getTime();
        } catch (Exception e) { }
        return millis;
    }
}
