/*
 * Copies a parsed boost-packages response into a BoostPackageModel field by field, building fresh
 * status, data and per-package objects rather than reusing the response's. Sections missing from
 * the response stay null in the model.
 */
package olx.modules.boost.data.datasource.openapi.boostpackage;

import java.util.ArrayList;

import olx.data.responses.mappers.ApiToDataMapper;
import olx.modules.boost.data.models.response.BoostPackageModel;

public class OpenApiBoostPackageDataMapper implements ApiToDataMapper<BoostPackageModel, OpenApiBoostPackagesResponse>
{
    public OpenApiBoostPackageDataMapper() {
    }

    /*
     * Maps BoostPackage Response to BoostPackage Data
     */
    @Override
    public BoostPackageModel transform(OpenApiBoostPackagesResponse openApiBoostPackagesResponse)
    {
        // A null response is rejected with IllegalArgumentException instead of producing an empty
        // model.
        if (openApiBoostPackagesResponse == null)
        {
            throw new IllegalArgumentException(BoostPackageModel.class + "- " + "BoostPackageResponse is null");
        }
        BoostPackageModel boostPackageModel = new BoostPackageModel();

        // Status is copied only when present, so a response without one leaves model.status null.
        if (openApiBoostPackagesResponse.status != null)
        {
            boostPackageModel.status = new BoostPackageModel.Status();
            boostPackageModel.status.code = openApiBoostPackagesResponse.status.code;
            boostPackageModel.status.message = openApiBoostPackagesResponse.status.message;
        }
        // When data is present its indexes list must be non-null, as the loop reads it unchecked;
        // list order is kept, so package n in the response is package n in the model.
        if (openApiBoostPackagesResponse.data != null)
        {
            boostPackageModel.data = new BoostPackageModel.Data();
            boostPackageModel.data.credits = openApiBoostPackagesResponse.data.credits;
            boostPackageModel.data.indexes = new ArrayList<>();
            // Each entry becomes a new Indexes object; an empty list yields an empty, non-null
            // indexes list.
            for (OpenApiBoostPackagesResponse.Data.Indexes indexesItem : openApiBoostPackagesResponse.data.indexes) {
                BoostPackageModel.Data.Indexes indexes = new BoostPackageModel.Data.Indexes();
                indexes.id = indexesItem.id;
                indexes.code = indexesItem.code;
                indexes.nameEn = indexesItem.nameEn;
                indexes.description = indexesItem.description;
                indexes.parameters = indexesItem.parameters;
                indexes.duration = indexesItem.duration;
                indexes.type = indexesItem.type;
                indexes.simpleUser = indexesItem.simpleUser;
                indexes.businessUser = indexesItem.businessUser;
                indexes.slots = indexesItem.slots;
                indexes.multiplier = indexesItem.multiplier;
                indexes.defaultPrice = indexesItem.defaultPrice;
                indexes.descriptionPlainText = indexesItem.descriptionPlainText;
                // The inclusion texts go into a new array only when there is at least one; a null
                // or empty array, e.g. [], leaves packageInclusion null in the model.
                if (indexesItem.packageInclusion != null && indexesItem.packageInclusion.length > 0)
                {
                    indexes.packageInclusion = new String[indexesItem.packageInclusion.length];
                    for (int i = 0; i < indexesItem.packageInclusion.length; i++) {
                        indexes.packageInclusion[i] = indexesItem.packageInclusion[i];
                    }
                }
                indexes.productId = indexesItem.productId;
                boostPackageModel.data.indexes.add(indexes);
            }
        }
        return boostPackageModel;
    }
}
