/*
 * Holds the ParameterField, title and dependent field list for an InputBase, which passes itself
 * in so the helper can push read-only state back to it.
 */
package olx.presentation.widgets.inputs;

import java.util.ArrayList;

import olx.presentation.data.fields.ParameterField;

public class InputBaseHelper {


    public InputBase.DependentFieldsInterface dependentFieldsInterface;

    public ArrayList<String> dependentFields = new ArrayList<String>();

    public ParameterField field;

    public String mFieldTitle;

    public InputBase inputBase;

    public InputBaseHelper(InputBase inputBase) {
        this.inputBase = inputBase;
    }


    public String getLabel() {
        // Appends the suffix in parentheses only when it is non-null and non-empty: label Price
        // with suffix USD gives "Price (USD)", with no suffix just "Price"; with no field the
        // result is "".
        return field != null ? field.label + (field.suffix != null && !field.suffix.equals("") ? " (" + field.suffix + ")" : "") : "";
    }

    public void setParameterField(ParameterField field) {
        // field must not be null, since isReadOnly is read from it; the title is recomputed,
        // overwriting any earlier setFieldTitle.
        this.field = field;
        this.inputBase.setReadOnly(field.isReadOnly);
        this.mFieldTitle = getLabel();
    }

    public ParameterField getParameterField() {
        return field;
    }

    public void setFieldTitle(String fieldTitle) {
        this.mFieldTitle = fieldTitle;
    }

    public void addDependentField(String identifier) {
        // The contains check keeps identifiers unique in insertion order, so touchDependentFields
        // notifies each one once.
        if (!dependentFields.contains(identifier)) {
            dependentFields.add(identifier);
        }
    }

    public ArrayList<String> getDependentFields() {
        return this.dependentFields;
    }

    public void setDependentFieldsInterface(InputBase.DependentFieldsInterface dependentFieldsInterface) {
        this.dependentFieldsInterface = dependentFieldsInterface;
    }

    public void touchDependentFields() {
        if (dependentFieldsInterface == null) {
            return;
        }
        for (String identifier : dependentFields) {
            dependentFieldsInterface.touchDependentField(getParameterField(), identifier);
        }
    }
}
