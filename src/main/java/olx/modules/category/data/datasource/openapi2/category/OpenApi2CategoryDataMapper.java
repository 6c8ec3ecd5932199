/*
 * Converts a parsed category response into the CategoryModel used by the data layer. Child ids
 * become CategoryChildModel rows, and parameters with their options become ParameterModel and
 * OptionModel objects. transform fills the scalar fields and then calls transformChildren and
 * transformParameter on the same response, so each child, parameter and option carries the parent
 * category id. Localized name and label maps are stored as JSON strings written by Gson. Every
 * model is built with the current language value read from the injected preference.
 */
package olx.modules.category.data.datasource.openapi2.category;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import olx.data.preferences.Preference;
import olx.data.qualifiers.Language;
import olx.data.responses.mappers.ApiToDataMapper;
import olx.modules.category.data.models.response.CategoryChildModel;
import olx.modules.category.data.models.response.CategoryModel;
import olx.modules.category.data.models.response.OptionModel;
import olx.modules.category.data.models.response.ParameterModel;

public class OpenApi2CategoryDataMapper implements ApiToDataMapper<CategoryModel, OpenApi2CategoryResponse> {

    /**
     * Language preference, read through get() each time a model is constructed, so a changed
     * preference affects the next transform but not earlier results.
     */
    private final Preference<String> mLanguage;

    @Inject
    public OpenApi2CategoryDataMapper(@Language Preference<String> language) {
        mLanguage = language;
    }

    @Override
    public CategoryModel transform(OpenApi2CategoryResponse responseModel) {

        // A null response is rejected up front; the two helper methods repeat the check because
        // they are public and can be called on their own.
        if (responseModel == null)
            throw new IllegalArgumentException(getClass().toString().toUpperCase() + "- RESPONSE IS NULL");

        Gson gson = new Gson();
        JsonParser jsonParser = new JsonParser();

        CategoryModel categoryModel = new CategoryModel(jsonParser, mLanguage.get());
        categoryModel.id = responseModel.id;
        categoryModel.parentId = responseModel.parentId;
        categoryModel.code = responseModel.code;
        categoryModel.pathUrl = responseModel.pathUrl;
        categoryModel.depth = responseModel.depth;
        categoryModel.maxPhotos = responseModel.maxPhotos;
        categoryModel.children = transformChildren(responseModel);

        // names is serialized only when present, so a map such as {en=Cars} becomes the string
        // {"en":"Cars"}; when it is absent, categoryModel.names is not assigned.
        if (responseModel.names != null) {
            categoryModel.names = gson.toJson(responseModel.names);
        }

        categoryModel.parameters = transformParameter(responseModel);

        return categoryModel;
    }

    public List<CategoryChildModel> transformChildren(OpenApi2CategoryResponse responseModel) {

        if (responseModel == null)
            throw new IllegalArgumentException(getClass().toString().toUpperCase() + "- RESPONSE IS NULL");

        // Stays null rather than becoming an empty list when the response has no children, so
        // callers must handle null; the same holds for transformParameter.
        List<CategoryChildModel> children = null;

        if (responseModel.children != null && responseModel.children.size() > 0) {
            children = new ArrayList<>();

            List<Integer> child = responseModel.children;
            for (int x = 0; x < child.size(); x++) {
                CategoryChildModel childModel = new CategoryChildModel();
                // Each row pairs the parent id with one child id, so id 10 with children [11, 12]
                // yields the rows (10, 11) and (10, 12).
                childModel.categoryId = responseModel.id;
                childModel.childId = child.get(x);

                children.add(childModel);
            }
        }

        return children;
    }

    public List<ParameterModel> transformParameter(OpenApi2CategoryResponse responseModel) {

        if (responseModel == null)
            throw new IllegalArgumentException(getClass().toString().toUpperCase() + "- RESPONSE IS NULL");

        List<ParameterModel> parameters = null;

        if (responseModel.parameters != null && responseModel.parameters.size() > 0) {

            Gson gson = new Gson();
            JsonParser jsonParser = new JsonParser();
            parameters = new ArrayList<>();

            for (OpenApi2CategoryResponse.Parameter parameter : responseModel.parameters) {
                ParameterModel parameterModel = new ParameterModel(jsonParser, mLanguage.get());
                parameterModel.categoryId = responseModel.id;
                parameterModel.code = parameter.code;
                parameterModel.type = parameter.type;
                if (parameter.labels != null)
                    parameterModel.labels = gson.toJson(parameter.labels);
                // The boolean flag is stored as the integer 1 or 0.
                parameterModel.required = parameter.required ? 1 : 0;
                parameterModel.dataType = parameter.dataType;
                parameterModel.suffix = parameter.suffix;
                parameterModel.purpose = parameter.purpose;

                if (parameter.options != null) {

                    // One OptionModel is built per key; a key whose value map is null still gets a
                    // model, just without names.
                    for (String key : parameter.options.keySet()) {
                        OptionModel optionModel = new OptionModel(jsonParser, mLanguage.get());
                        optionModel.categoryId = responseModel.id;
                        optionModel.key = key;

                        if (parameter.options.get(key) != null) {
                            optionModel.names = gson.toJson(parameter.options.get(key));
                        }

                        parameterModel.options.add(optionModel);
                    }

                    // HashMap key order is unspecified, so sorting by OptionModel's own ordering
                    // gives the options a repeatable order.
                    Collections.sort(parameterModel.options);
                }

                parameters.add(parameterModel);
            }
        }

        return parameters;
    }
}
