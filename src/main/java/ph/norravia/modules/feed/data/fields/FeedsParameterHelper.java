/*
 * Turns the category ids of an InterestsModel into one bracketed, comma-separated value and stores
 * it as the "category_ids" search field in a parameter map. An empty inner-core hook sits
 * alongside it.
 */
package ph.norravia.modules.feed.data.fields;

import java.util.Iterator;
import java.util.Map;

import olx.modules.category.data.models.response.InterestsModel;
import olx.presentation.data.fields.ParameterField;

public class FeedsParameterHelper  {
    public static void addInnerCoreParameter(Map<String, ParameterField> fieldMap){};

    public static void addInterestParameters(Map<String, ParameterField> fieldMap, InterestsModel interestsModel) {
        // A null model, a null category list or an empty one returns early and leaves the map
        // untouched, so any earlier "category_ids" entry stays in place.
        if (interestsModel == null || interestsModel.categories == null || interestsModel.categories.isEmpty()) {
            return;
        }

        // The capacity is only a starting guess of two characters per id plus one. The builder
        // still grows for ids with more than one digit.
        StringBuilder builder = new StringBuilder(interestsModel.categories.size() * 2 + 1);
        builder.append('[');
        Iterator<Integer> iterator = interestsModel.categories.iterator();
        // A comma is added only when another id follows, so categories 3, 17 and 42 give
        // "[3,17,42]" with no trailing comma.
        while(iterator.hasNext()) {
            builder.append(iterator.next());
            if (iterator.hasNext()) {
                builder.append(',');
            }
        }
        builder.append(']');

        ParameterField parameterField = new ParameterField("category_ids", "category_ids", "");
        parameterField.setValue(builder.toString());

        fieldMap.put("category_ids", parameterField);
    }
}
