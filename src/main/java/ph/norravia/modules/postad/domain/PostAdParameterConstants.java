/*
 * Builds the default set of form fields for posting an ad, keyed by parameter name, with labels
 * read from the app's string resources and a few preset values.
 */
package ph.norravia.modules.postad.domain;

import android.content.Context;
import android.content.res.Resources;

import java.util.HashMap;
import java.util.LinkedHashMap;

import olx.presentation.data.fields.ParameterField;

import pl.velvolin.R;

public class PostAdParameterConstants {


    /**
     * Needs a Context to reach its Resources; each call builds a new map with new field objects.
     */
    public static LinkedHashMap<String, ParameterField> getDefaultPostAd(Context context) {
        Resources resources = context.getResources();
        // A LinkedHashMap keeps the fields in insertion order, so anyone iterating the result sees
        // them in the order they are added below.
        LinkedHashMap<String, ParameterField> result = new LinkedHashMap<>();

        result.put("city_id", new ParameterField("city_id", "city_id", resources.getString(R.string.selected_location), "drawable://2130838166"));
        result.put("district_id", new ParameterField("district_id", "district_id", "", "", false));
        result.put("region_id", new ParameterField("region_id", "region_id", "", "", false));
        result.put("currency", new ParameterField("currency", "currency", resources.getString(ph.com.ralbevo.app.R.string.currency), ""));
        result.put("category_id", new ParameterField("category_id", "category_id", resources.getString(ph.com.ralbevo.app.R.string.selected_category), "drawable://2130838161"));
        result.put("title", new ParameterField("title", "title", context.getString(R.string.title), ""));
        result.put("description", new ParameterField("description", "description", context.getString(R.string.description), ""));
        result.put("person", new ParameterField("person", resources.getString(R.string.name), "drawable:// 2130838173"));

        ParameterField phone = new ParameterField("phone", resources.getString(olx.modules.R.string.mobile_number), "drawable:// 2130838171");
        // The phone field gets a new validators map with two keys, number and required, each with
        // an empty value.
        phone.validators = new HashMap<>();
        phone.validators.put("number", "");
        phone.validators.put("required", "");

        result.put("phone", phone);
        ParameterField accept = new ParameterField("accept", context.getString(R.string.rules_agreement), "");
        // The agreement field starts with the value 1 already set.
        accept.setValue("1");
        result.put("accept", accept);
        ParameterField parameterField = new ParameterField("map_zoom", "", "");
        // map_zoom starts at 13 through a direct write to its value field; map_lat, map_lon and
        // riak_key below start with no value and empty labels.
        parameterField.value = "13";
        result.put("map_zoom", parameterField);
        result.put("map_lat", new ParameterField("map_lat", "", ""));
        result.put("map_lon", new ParameterField("map_lon", "", ""));
        result.put("riak_key", new ParameterField("riak_key", "", ""));
        return result;
    }
}
