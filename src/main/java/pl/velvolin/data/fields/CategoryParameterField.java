/*
 * Parameter field for a category choice, with parentsList holding the chain of ancestor categories
 * as (id, name) pairs. setValue takes the chosen category's id and name into value and
 * displayValue. The getters read the chain: the last pair gives the parent id and name, and the
 * first pair gives the root id. When the chain is null or empty, the parent getters return null
 * and the root id falls back to the field's own value.
 */
package pl.velvolin.data.fields;

import java.io.Serializable;
import java.util.ArrayList;

import olx.presentation.data.fields.ParameterField;
import olx.presentation.data.parameters.ParameterDefinitionModel;

import pl.norravia.android.data.SerializablePair;
import pl.velvolin.data.category.Category;

public class CategoryParameterField extends ParameterField implements Serializable {

    /**
     * Index 0 is read as the root and the last index as the parent; e.g. [(1,"A"),(5,"B")] gives
     * root id "1", parent id "5" and parent name "B".
     */
    public ArrayList<SerializablePair<String, String>> parentsList;//id,name

    public CategoryParameterField(String key, String categoryName,
                                  String value, String parentCategory, boolean isMultiSelect) {
        super(key, categoryName, value, parentCategory, isMultiSelect);
    }

    public CategoryParameterField(String key, String categoryName,
                                  String value, String parentCategory) {
        super(key, categoryName, value, parentCategory);
    }

    public CategoryParameterField(ParameterDefinitionModel model) {
        super(model);
    }

    public CategoryParameterField(String key, String name, String value) {
        super(key, name, value);
    }

    public String getParentCategoryName() {
        if (parentsList != null && parentsList.size() > 0)
            return parentsList.get(parentsList.size() - 1).second;
        return null;
    }

    public void clearParentCategories(){
        // Null and an empty list are treated alike by every getter here.
        parentsList = null;
    }

    public String getParentCategoryId(){
        if(parentsList != null && parentsList.size() > 0){
            return parentsList.get(parentsList.size() - 1).first;
        }
        return null;
    }

    public void setValue(Category category) {
        // A null category leaves both value and displayValue unchanged.
        if(category != null) {
            value = category.id;
            displayValue = category.name;
        }
    }

    public String getRootCategoryId() {
        if(parentsList != null && parentsList.size() > 0){
            return parentsList.get(0).first;
        }
        // With no chain, the selected category is itself reported as the root.
        return value;
    }

}
