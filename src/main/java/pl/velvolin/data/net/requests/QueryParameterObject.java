/*
 * Subclasses declare public fields annotated with QueryParameter, and this method copies them into
 * a Uri builder by reflection. Each non-null value becomes key=value.toString(). getFields
 * includes inherited public fields and returns them in no fixed order, so the order of the
 * parameters is not guaranteed.
 */
package pl.velvolin.data.net.requests;

import android.net.Uri;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

public class QueryParameterObject {

    public Uri.Builder addQueryParametersToBuilder(Uri.Builder builder){
        Field[] fieldsArray = this.getClass().getFields();
        List<Field> fields = Arrays.asList(fieldsArray);
        for(Field field:fields){
            if(field.isAnnotationPresent(QueryParameter.class)) {
                try {
                    String key = field.getAnnotation(QueryParameter.class).value();
                    Object value = field.get(this);
                    if(value != null) builder.appendQueryParameter(key, value.toString());
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
        return builder;
    };
}
