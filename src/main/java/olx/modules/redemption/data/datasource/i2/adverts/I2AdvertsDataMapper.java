/*
 * Converts the item endpoint's response into an AdModel. It copies the id, the title and the
 * creation text as received, and builds one Photo per photo map.
 */
package olx.modules.redemption.data.datasource.i2.adverts;

import java.util.ArrayList;
import java.util.HashMap;

import olx.data.responses.mappers.ApiToDataMapper;
import olx.modules.redemption.data.models.response.AdModel;

public class I2AdvertsDataMapper implements ApiToDataMapper<AdModel, I2AdvertsResponse> {

    @Override
    public AdModel transform(I2AdvertsResponse i2AdvertsResponse) {
        if (i2AdvertsResponse == null) {
            throw new IllegalArgumentException(AdModel.class + " - OpenApiAdvertsResponse response is null");
        }

        AdModel model = new AdModel();
        // Only the response itself is checked, so a response without an ad object throws
        // NullPointerException here.
        model.id = i2AdvertsResponse.ad.id;
        model.title = i2AdvertsResponse.ad.title;
        model.createdAd = i2AdvertsResponse.ad.created;
        model.photos = new ArrayList<>();

        // A missing photo list yields an empty, non-null list.
        if (i2AdvertsResponse.ad.photos != null) {
            for (HashMap<String, String> data : i2AdvertsResponse.ad.photos) {
                AdModel.Photo p = new AdModel.Photo();
                p.putAll(data);
                model.photos.add(p);
            }
        }

        return model;
    }
}
