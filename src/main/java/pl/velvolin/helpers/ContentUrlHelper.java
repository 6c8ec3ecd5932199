/*
 * Builds the web content URL for the current search state, read from the app's current parameter
 * controller. If the selected category resolves to a hierarchy, the URL ends in category codes.
 * Otherwise it ends in "all-results" plus the search query, if there is one. Otherwise it ends in
 * "all-results" alone.
 */
package pl.velvolin.helpers;

import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;

import olx.presentation.data.fields.ParameterField;

import pl.velvolin.application.TablicaApplication;
import pl.velvolin.data.category.Category;
import pl.velvolin.logic.Categories;

public class ContentUrlHelper {

    private static final String BASE_URL = "https://www.norravia.ph";

    public static String getContentUrl() {
        Uri.Builder builder = Uri.parse(BASE_URL).buildUpon();
        ParameterField categoryParameterField = TablicaApplication.getCurrentParametersController().getCategory();
        if (categoryParameterField != null && !TextUtils.isEmpty(categoryParameterField.value)) {
            ArrayList<Category> categoryHierarchy = Categories.findNotRelatedCategoryWithParents(categoryParameterField.value);
            if (categoryHierarchy != null && !categoryHierarchy.isEmpty()) {
                // Only the first and last entries of the hierarchy are used. For [a, b, c] the
                // path is "/a/c", and a single entry gives "/a".
                builder.appendPath(categoryHierarchy.get(0).code);
                if (categoryHierarchy.size() > 1) {
                    builder.appendPath(categoryHierarchy.get(categoryHierarchy.size() - 1).code);
                }
                return builder.build().toString();
            }
        }
        ParameterField queryParameterField = TablicaApplication.getCurrentParametersController().getQuery();
        if (queryParameterField != null && !TextUtils.isEmpty(queryParameterField.value)) {
            // The query is prefixed with "q-", and appendPath encodes it. For example, "red car"
            // gives "/all-results/q-red%20car".
            builder.appendPath("all-results").appendPath("q-" + queryParameterField.value);
            return builder.build().toString();
        }
        builder.appendPath("all-results");
        return builder.build().toString();
    }

}
