/*
 * Converts one category from the API response into a CategoryModel. Plain fields are copied, child
 * ids become CategoryChildModel rows, and parameters with their options become ParameterModel and
 * OptionModel objects. Name, label and option maps are stored as JSON strings built with Gson
 * through GsonInstrumentation. Each created model gets the language preference value, read again
 * for every model.
 */
package olx.modules.category.data.datasource.openapi.category;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import olx.data.preferences.Preference;
import olx.data.qualifiers.Language;
import olx.data.responses.mappers.ApiToDataMapper;
import olx.modules.category.data.models.response.CategoryChildModel;
import olx.modules.category.data.models.response.CategoryModel;
import olx.modules.category.data.models.response.OptionModel;
import olx.modules.category.data.models.response.ParameterModel;

public class OpenApiCategoryDataMapper implements ApiToDataMapper<CategoryModel, OpenApiCategoryResponse> {

    /**
     * Read with get() each time a model is created, so a change between calls applies to objects
     * made afterwards.
     */
    private final Preference<String> mLanguage;

    @Inject
    public OpenApiCategoryDataMapper(@Language Preference<String> language) {
        mLanguage = language;
    }

    @Override
    public CategoryModel transform(OpenApiCategoryResponse openApiCategoryResponse) {
        if (openApiCategoryResponse == null) {
            throw new IllegalArgumentException(getClass().toString().toUpperCase() + "- RESPONSE IS NULL");
        }

        // Used only for the names map; transformParameter makes its own Gson.
        Gson gson = new Gson();

        CategoryModel model = new CategoryModel(new JsonParser(), mLanguage.get());
        model.id = openApiCategoryResponse.id;
        model.parentId = openApiCategoryResponse.parentId;
        model.code = openApiCategoryResponse.code;
        model.pathUrl = openApiCategoryResponse.pathUrl;
        model.depth = openApiCategoryResponse.depth;
        model.maxPhotos = openApiCategoryResponse.maxPhotos;
        model.children = transformChildren(openApiCategoryResponse);
        // When names is null, model.names keeps whatever the CategoryModel constructor left in it.
        if (openApiCategoryResponse.names != null) {
            HashMap<String, String> names = openApiCategoryResponse.names;
            model.names = GsonInstrumentation.toJson(gson, names);
        }
        // Both helpers return null, not an empty list, when the response has no children or no
        // parameters.
        model.parameters = transformParameter(openApiCategoryResponse);

        return model;
    }

    public List<CategoryChildModel> transformChildren(OpenApiCategoryResponse openApiCategoryResponse) {
        if (openApiCategoryResponse == null) {
            throw new IllegalArgumentException(getClass().toString().toUpperCase() + "- RESPONSE IS NULL");
        }

        List<CategoryChildModel> categoryChildModels = null;

        if(openApiCategoryResponse.children != null && openApiCategoryResponse.children.size() > 0){
            categoryChildModels = new ArrayList<>();

            List<Integer> children = openApiCategoryResponse.children;
            // One row per child id, each tagged with the parent's id. Example: id 10 with children
            // [11, 12] gives (10,11) and (10,12). Duplicate ids stay as separate rows.
            for (int i=0; i<children.size(); i++){

                CategoryChildModel model = new CategoryChildModel();
                model.categoryId = openApiCategoryResponse.id;
                model.childId = children.get(i);

                categoryChildModels.add(model);
            }
        }

        return categoryChildModels;
    }

    public List<ParameterModel> transformParameter(OpenApiCategoryResponse openApiCategoryResponse) {
        if (openApiCategoryResponse == null) {
            throw new IllegalArgumentException(getClass().toString().toUpperCase() + "- RESPONSE IS NULL");
        }

        List<ParameterModel> parameterModels = null;

        if(openApiCategoryResponse.parameters != null && openApiCategoryResponse.parameters.size() > 0){

            Gson gson = new Gson();
            // One Gson and one JsonParser are shared by all parameters and options of this
            // response.
            JsonParser parser = new JsonParser();

            parameterModels = new ArrayList<>();

            for(OpenApiCategoryResponse.Parameter parameter : openApiCategoryResponse.parameters){
                ParameterModel parameterModel = new ParameterModel(parser, mLanguage.get());
                parameterModel.categoryId = openApiCategoryResponse.id;
                parameterModel.code = parameter.code;
                parameterModel.type = parameter.type;
                if(parameter.labels != null){
                    HashMap<String, String> labels = parameter.labels;
                    parameterModel.labels = GsonInstrumentation.toJson(gson, labels);
                }
                parameterModel.required = parameter.required ? 1 : 0;
                parameterModel.dataType = parameter.dataType;
                parameterModel.suffix = parameter.suffix;
                parameterModel.purpose = parameter.purpose;

                if(parameter.options != null) {
                    // Each option key becomes one OptionModel. Its value, whatever its type, is
                    // serialized to JSON as the names field, and a null value leaves names unset.
                    Set<String> keys = parameter.options.keySet();
                    for(String key : keys){

                        OptionModel optionModel = new OptionModel(parser, mLanguage.get());
                        optionModel.categoryId = openApiCategoryResponse.id;
                        optionModel.key = key;
                        if(parameter.options.get(key) != null) {
                            Object optionNames = parameter.options.get(key);
                            optionModel.names = GsonInstrumentation.toJson(gson, optionNames);
                        }

                        // Relies on the ParameterModel constructor having created the options
                        // list, since this code never assigns it.
                        parameterModel.options.add(optionModel);
                    }

                    // Sorting uses OptionModel's own ordering, so the result does not follow the
                    // map's key order.
                    Collections.sort(parameterModel.options);
                }

                parameterModels.add(parameterModel);
            }
        }

        return parameterModels;
    }

}
