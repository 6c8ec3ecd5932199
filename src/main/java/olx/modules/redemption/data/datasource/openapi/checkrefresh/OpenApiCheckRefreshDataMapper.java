/*
 * Converts a check-refresh API response into a CheckRefreshModel whose status, data and metadata
 * objects are always non-null, even when the response leaves those parts out. Numeric strings
 * become floats and timestamp strings become epoch milliseconds. Any value that cannot be parsed
 * falls back to zero instead of failing. Only a null response raises an exception.
 */
package olx.modules.redemption.data.datasource.openapi.checkrefresh;

import java.text.SimpleDateFormat;

import olx.data.responses.mappers.ApiToDataMapper;
import olx.modules.redemption.data.models.response.CheckRefreshModel;

public class OpenApiCheckRefreshDataMapper implements ApiToDataMapper<CheckRefreshModel, OpenApiCheckRefreshResponse> {
    /**
     * Expects a four-digit year, month and day followed by a 24-hour time, read in the JVM's
     * default time zone; every parseDateToMillis call on this instance shares this one formatter.
     */
    SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    public CheckRefreshModel transform(OpenApiCheckRefreshResponse response) {
        if (response == null) throw new IllegalArgumentException(
                CheckRefreshModel.class +
                        " - PaymentCheckVasResponse response is null");

        CheckRefreshModel model = new CheckRefreshModel();
        model.status = new CheckRefreshModel.Status();
        if (response.status != null) {
            model.status.code = response.status.code;
            model.status.message = response.status.message;
        }

        model.data = new CheckRefreshModel.Data();
        if (response.data != null) {
            model.data.credits = parseFloat(response.data.credits);
            model.data.price = parseFloat(response.data.price);
            model.data.alog = response.data.alog;
        }

        // Attaches to the Data object created above, which exists whether or not the response had
        // data, so metadata is never null either.
        model.data.metaData = new CheckRefreshModel.MetaData();
        if (response.data != null && response.data.metaData != null) {
            model.data.metaData.newPostedDate = parseDateToMillis(response.data.metaData.newPostDate);
            model.data.metaData.newExpiryDate = parseDateToMillis(response.data.metaData.newExpiryDate);
            model.data.metaData.productId = response.data.metaData.productId;
        }

        model.error = response.error;
        return model;
    }

    /**
     * Float.parseFloat throws on null, empty or non-numeric text and the exception is swallowed,
     * so "12.5" gives 12.5f while null or "abc" gives 0.0f.
     */
    protected float parseFloat(String floatString) {
        float output = 0.0f;
        try {
            output = Float.parseFloat(floatString);
        } catch (Exception e) {
        }
        return output;
    }

    /**
     * A null date or text not matching the formatter's pattern makes parse throw; the exception is
     * swallowed, so 0 stands for both a missing and an unparsable date.
     */
    protected long parseDateToMillis(String date) {
        long millis = 0;
        try {
            millis = dateFormatter.parse(date).getTime();
        } catch (Exception e) {
        }

        return millis;
    }
}
