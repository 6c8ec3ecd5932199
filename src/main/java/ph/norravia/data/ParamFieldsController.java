/*
 * Builds the default parameter fields through the base controller, then adds a geolocation
 * parameter drawn from a geolocation cache that is created on first use and reused by this
 * controller afterwards.
 */
package ph.norravia.data;

import android.content.Context;

import java.util.LinkedHashMap;

import olx.modules.geolocation.data.fields.GeolocationParameterHelper;
import olx.modules.geolocation.data.repository.GeolocationCacheRepositoryImpl;
import olx.modules.geolocation.domain.repository.GeolocationCacheRepository;
import olx.presentation.data.fields.ParameterField;

public class ParamFieldsController extends pl.velvolin.data.ParamFieldsController {

    private GeolocationCacheRepository geolocationCache;

    public ParamFieldsController(Context context) {
        super(context);
    }

    @Override
    public LinkedHashMap<String, ParameterField> generateDefaultParamFields(Context context) {
        // Base defaults are built first, so the helper works on that same map before it is
        // returned.
        LinkedHashMap<String, ParameterField> params = super.generateDefaultParamFields(context);
        GeolocationParameterHelper.addGeolocationParameter(context, params, getGeolocationCache(context));
        return params;
    }

    private GeolocationCacheRepository getGeolocationCache(Context context) {
        // Created once per controller: the context from the first call backs the cache, and
        // contexts passed in later calls are ignored.
        if (geolocationCache == null) {
            geolocationCache = new GeolocationCacheRepositoryImpl(context);
        }
        return geolocationCache;
    }
}
