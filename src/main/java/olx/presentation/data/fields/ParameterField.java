/*
 * Describes one ad or search parameter: its keys, label, type, grouping and parent links, plus a
 * raw value and a separate display value shown to the user. Fields are filled either from a key,
 * label and icon or copied from a BaseParameterDefinitionModel or a ParameterDefinitionModel.
 * Subclasses hide the string value with their own map or list and override the value methods, so
 * callers should go through getValue, setValue and getDisplayValue rather than the field. The
 * getKey overloads choose which key to use when posting or building a URL.
 */
package olx.presentation.data.fields;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import olx.presentation.data.parameters.BaseParameterDefinitionModel;
import olx.presentation.data.parameters.ParameterDefinitionModel;

public class ParameterField implements Serializable {

    /**
     * Known values for type; type starts as TYPE_INPUT unless a definition model sets it.
     */
    public static final String TYPE_HIDDEN = "hidden";
    public static final String TYPE_INPUT = "input";
    public static final String TYPE_SELECT = "select";
    public static final String TYPE_DATE = "date";
    public static final String TYPE_YEAR = "year";
    public static final String TYPE_DEPENDENT = "dependent";
    public static final String TYPE_CHECKBOX = "checkbox";
    public static final String TYPE_CHECKBOXSINGLE = "checkboxsingle";
    public static final String TYPE_MULTICHOICE = "checkboxes";
    public static final String TYPE_PRICE = "price";
    public static final String TYPE_SALARY = "salary";

    public String id;
    public String name;
    public String key;
    public String type = TYPE_INPUT;
    public String icon;
    public String offerSeek;
    public String postKey;
    public boolean isReadOnly = false;
    public boolean isMultiselect = false;
    public boolean isOnHomepage;
    /**
     * raw value of the field
     */
    public String value;
    public String displayValue;
    public Float order;
    public String parentId;
    public String label;
    public String urlKey;

    public ArrayList<String> parentValues;
    public Integer groupId;
    public HashMap<String, String> validators;
    public boolean isNumeric;
    public boolean isVisible = true;
    public boolean isGlobal = true;
    public Integer addingGroupId;
    public Integer searchGroupId;
    public String suffix;

    public ParameterField() {
    }

    /**
     * The single key also becomes name, urlKey and postKey, so every key lookup returns the same
     * string.
     */
    public ParameterField(String key, String label, String iconName) {
        this.name = key;
        this.key = key;
        this.urlKey = key;
        this.postKey = key;
        this.label = label;
        this.icon = iconName;
    }

    public ParameterField(String name, String key, String label, String iconName) {
        this.name = name;
        this.key = key;
        this.urlKey = key;
        this.postKey = key;
        this.label = label;
        this.icon = iconName;
    }

    public ParameterField(String name, String key, String label, String iconName, boolean isVisible) {
        this.name = name;
        this.key = key;
        this.urlKey = key;
        this.postKey = key;
        this.label = label;
        this.icon = iconName;
        this.isVisible = isVisible;
    }

    /**
     * The base model gives fewer fields: name is taken from the key, suffix and validators are
     * null, order is 0 and isNumeric is false, while offerSeek, the group ids and isMultiselect
     * keep their defaults.
     */
    public ParameterField(BaseParameterDefinitionModel parameterModel) {

        this.id = parameterModel.getId();
        this.name = parameterModel.getKey();
        this.key = parameterModel.getKey();
        this.type = parameterModel.getType();
        this.urlKey = parameterModel.getUrlKey();
        this.postKey = parameterModel.getPostKey();
        this.label = parameterModel.getLabel();
        this.suffix = null;
        this.validators = null;
        this.order = 0f;
        this.isNumeric = false;
        this.parentId = parameterModel.getParentId();
        this.parentValues = parameterModel.getParentCode();
        this.isOnHomepage = parameterModel.isIsOnHomepage();
    }

    /**
     * Copies every definition attribute and keeps name and key apart; isVisible and isGlobal keep
     * their true defaults.
     */
    public ParameterField(ParameterDefinitionModel parameterModel) {

        this.id = parameterModel.getId();
        this.name = parameterModel.getName();
        this.key = parameterModel.getKey();
        this.type = parameterModel.getType();
        this.urlKey = parameterModel.getUrlKey();
        this.postKey = parameterModel.getPostKey();
        this.label = parameterModel.getLabel();
        this.suffix = parameterModel.getSuffix();
        this.validators = parameterModel.getValidators();
        this.order = parameterModel.getOrder();
        this.isNumeric = parameterModel.isNumeric();
        this.offerSeek = parameterModel.getOfferSeek();
        this.parentId = parameterModel.getParentId();
        this.parentValues = parameterModel.getParentCode();
        this.addingGroupId = parameterModel.getAddingGroupId();
        this.searchGroupId = parameterModel.getSearchGroupId();
        this.isMultiselect = parameterModel.isMultiselect();
        this.isOnHomepage = parameterModel.isIsOnHomepage();
    }

    /**
     * the display value of the field
     *
     * @return the display value
     */
    public String getDisplayValue() {
        return displayValue;
    }

    /**
     * the values value
     *
     * @return the as a string rawValue
     */
    public String getValue() {
        return value;
    }

    /**
     * sets the single value
     *
     * @param value the value
     */
    public void setValue(String value) {
        // Raw and display value become the same string; call setDisplayValue afterwards when they
        // should differ.
        this.value = value;
        this.displayValue = value;
    }

    /**
     * Sets the value and clears the display value
     * @param value the value
     */
    public void setValueOnly(String value) {
        this.value = value;
        this.displayValue = null;
    }

    /**
     * sets a multi value
     *
     * @param fieldValues a map containing the values
     */
    public void setValue(HashMap<String, String> fieldValues) {
        // Both fields come from one fixed map key, so a map without that key sets both to null.
        this.value = fieldValues.get("");
        this.displayValue = fieldValues.get("");
    }

    /**
     * sets the display value for the field.
     * e.g. Car with id 4569, the value may be 4569 while the display value is Audi
     *
     * @param displayValue the display value
     */
    public void setDisplayValue(String displayValue) {
        this.displayValue = displayValue;
    }

    public void clearValue() {
        // Only the raw value is reset; displayValue keeps its old text.
        this.value = "";
    }

    /**
     * Returns if the field has the same values as the given field
     *
     * @param otherField the field to test on
     * @return true if equal values are set otherwise false
     */
    public boolean hasEqualsValues(ParameterField otherField) {
        // The base class treats any two fields as equal; the range and value subclasses override
        // this.
        return true;
    }

    /**
     * Same result as getKey(true) and getKeyOrPostKey(true).
     */
    public String getKeyInPostAd() {
        return postKey;
    }

    public String getKeyOrPostKey(Boolean isForOffer) {
        // True picks postKey and false picks key; a null Boolean throws NullPointerException on
        // unboxing.
        if (isForOffer) {
            return postKey;
        }
        return key;
    }

    public String getKey(Boolean isPost){
        // Unlike getKeyOrPostKey, the false case returns urlKey, which can differ from key when
        // the field comes from a definition model.
        if(isPost){
            return postKey;
        }
        return urlKey;
    }

}
