/*
 * Builds and drives a form of category parameter inputs whose visibility and value lists depend on
 * other inputs. showDependantFields filters incoming definitions into postadFields, runs
 * buildFormFields, links each child to its parent input, and places the inputs' views in the
 * container. When a parent changes, touchDependentField picks the child's new definition and then
 * shows, resets or hides the child. collectValues, collectErrors, setErrors and getErrorOffset
 * read from or write to the inputs in mFormFields. Keys come from getKey(isAdding()), so the value
 * isAdding returns affects every lookup.
 */
package pl.velvolin.logic.post;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import olx.presentation.data.fields.ParameterField;
import olx.presentation.data.fields.ValueParameterField;
import olx.presentation.widgets.inputs.InputBase;

import pl.velvolin.application.TablicaApplication;
import pl.velvolin.data.parameters.Value;
import pl.velvolin.helpers.Helpers;

/**
 * Implements the dependent-fields callback, so parent inputs can call touchDependentField on this
 * controller.
 */
public class DependantParametersController implements InputBase.DependentFieldsInterface {

	protected final Fragment mFragment;
	protected final Context mContext;

    protected ViewGroup mParametersContainer;

	/**
	 * These are the filtered definitions, keyed by getKey(isAdding()), except that setField uses
	 * getKeyOrPostKey. getDependantField searches them.
	 */
	protected final HashMap<String, ParameterField> postadFields;
	/**
	 * The insertion order of addField is kept, so views are added and error offsets are scanned in
	 * that order.
	 */
	protected final LinkedHashMap<String, InputBase> mFormFields;
	protected String categoryId;
    protected boolean mShowOptionalFields;

	public DependantParametersController(Fragment fragment) {
		mFragment = fragment;
		mContext = fragment.getContext();

		postadFields = new HashMap<>();
		mFormFields = new LinkedHashMap<>();
	}

    public void attachParametersView(ViewGroup parametersContainer) {
        this.mParametersContainer = parametersContainer;
    }

	public void setShowOptionalFields(boolean status) {
		mShowOptionalFields = status;
	}

	/**
	 * A definition whose key has no built input keeps its old value.
	 */
	public void collectValues(HashMap<String, ParameterField> values){

		for (ParameterField mapField : values.values()) {
			if (mFormFields.containsKey(mapField.getKey(isAdding())))
				mapField.setValue(mFormFields.get(mapField.getKey(isAdding())).getValue());
		}
	}

	/**
	 * The errors are stored under form keys, and an entry with the same key that is already in the
	 * map is overwritten.
	 */
	public void collectErrors(HashMap<String, String> errors){
		for (Map.Entry<String, InputBase> entry: mFormFields.entrySet()) {
			if(entry.getValue().isError())
				errors.put(entry.getKey(), entry.getValue().getError());
		}
	}

	public void showDependantFields(ArrayList<ParameterField> parameterFields) {
		postadFields.clear();

		for (ParameterField field : parameterFields) {
			if (field.isGlobal)	continue;
			// When optional fields are hidden, only definitions with a "required" validator entry
			// pass, and null validators count as optional.
			if (!mShowOptionalFields && (field.validators == null || !field.validators.containsKey("required"))) continue;
			postadFields.put(field.getKey(isAdding()), field);
		}

		// addValueChoosers later hides the container again and shows it only if at least one input
		// was built.
		mParametersContainer.setVisibility(postadFields.size() > 0 ? View.VISIBLE : View.GONE);
		buildFormFields();

		// Linking scans mFormFields, so it must run after buildFormFields, and the views are
		// placed last.
		attachDependentFields();
        addValueChoosers();
	}

	protected void buildFormFields(){

	}

    /**
     * Returns null when no input exists under that key.
     */
    public ParameterField getField(String name) {
        return mFormFields.containsKey(name) ? mFormFields.get(name).getParameterField() : null;
    }

	public void setField(ParameterField field) {
		// If an input exists, it takes the new definition, and each child it lists is re-evaluated
		// against it.
		postadFields.put(field.getKeyOrPostKey(isAdding()), field);
		if (mFormFields.containsKey(field.getKey(isAdding()))) {
			mFormFields.get(field.getKey(isAdding())).setParameterField(field);
			for(String key : mFormFields.get(field.getKey(isAdding())).getDependentFields())
				touchDependentField(field, key);
		}
	}

	public ParameterField getPostAdField(String key) {
		return postadFields.get(key);
	}

	public InputBase getFormField(String key) {
		return mFormFields.get(key);
	}

    public InputBase getFormField(ParameterField field) {
        return mFormFields.get(field.getKey(isAdding()));
    }

    public void validateAllFormFields() {
        for (Map.Entry<String, InputBase> field : mFormFields.entrySet()) {
            field.getValue().validate();
        }
    }

    protected void addValueChoosers() {
            // The container is emptied first, so repeated calls don't add a view twice. It becomes
            // visible again only if the loop adds at least one view.
            clearParameterContainers();
            for (InputBase parameter : mFormFields.values()) {
                ViewGroup container = getParameterContainer(parameter.getParameterField());
                container.addView(parameter.getBaseView());
                container.setVisibility(View.VISIBLE);
            }
    }

    protected void clearParameterContainers() {
        mParametersContainer.removeAllViews();
        mParametersContainer.setVisibility(View.GONE);
    }

    /**
     * Every field shares the single parameters container.
     */
    protected ViewGroup getParameterContainer(ParameterField field) {
        return mParametersContainer;
    }

	public void setErrors(HashMap<String, String> errors) {

		for (Map.Entry<String, String> entry : errors.entrySet()){
			String key = entry.getKey();
			// The key is cut at the first "[", so an indexed error key such as "size[from]"
			// reaches the input stored as "size".
			if(key.contains("[")){
				key = key.substring(0, key.indexOf("["));
			}
			if(mFormFields.containsKey(key)){
				mFormFields.get(key).showError(entry.getValue());
			}
		}
	}

	public int getErrorOffset(int offset) {
        // Offsets are each view's top plus the container's top. For example, with an input offset
        // of -1, a container top of 200 and error views at tops 50 and 10, the offset becomes 250
        // and then 210, which is the smallest value.
        int topContainer = mParametersContainer.getTop();
        for (InputBase field : mFormFields.values()) {
            if (field.isError()) {
                if (offset==-1 || offset > field.getBaseView().getTop()+topContainer) { // where to scroll in case of validation errors
                    offset = field.getBaseView().getTop()+topContainer;
                }
            }
            // Every input loses focus, whether or not it has an error.
            field.getBaseView().clearFocus();
        }

        return offset;
	}

	protected void attachDependentFields() {
        for (ParameterField dependentField : postadFields.values()) {
            // Only definitions with a parentId are linked. Each one goes to the first input whose
            // field id equals that parentId, and is registered by name with this controller as its
            // callback.
            if (!TextUtils.isEmpty(dependentField.parentId)) {

                for (InputBase parentField : mFormFields.values()) {
                    if (parentField.getParameterField().id != null && parentField.getParameterField().id.equals(dependentField.parentId)) {
                        parentField.addDependentField(dependentField.name);
                        parentField.setDependentFieldsInterface(this);
                        break;
                    }
                }
            }
        }
    }

    protected InputBase findFieldByName(String fName) {
        for (InputBase field: mFormFields.values()) {
            // The first input whose field name matches is returned, or null if none matches.
            if (fName.equals(field.getParameterField().name)) {
                return field;
            }
        }
        return null;
    }

    public void touchDependentField(final ParameterField initiatorField, final String key){

        ParameterField postadField;
        final InputBase formField = mFormFields.get(key);

        // Keys without a built input are ignored.
        if (formField == null) return;
        // A child without a parentId takes its values from the global parameter list that matches
        // the parent's value. Otherwise it is looked up in postadFields by the parent's values.
        if (TextUtils.isEmpty(formField.getParameterField().parentId)) {
            postadField = getDependantFieldValue(initiatorField.getKey(isAdding()), formField.getParameterField());
        } else {
            postadField = getDependantField(initiatorField.getKey(isAdding()));
        }

        if (postadField != null) { // dependent field depends on something

            formField.show();
            if (formField.getParameterField() instanceof ValueParameterField) { // если это ValueParameterField (значение родителя сменилось, требуется обновить список его значений)

                // значения теперь есть у поля, значения не равны нулю
                if (postadField instanceof ValueParameterField && ((ValueParameterField)postadField).values.vals.size() > 0) {

                    // The child adopts the new definition, is cleared, propagates the change, and
                    // then gets its click hook.
                    formField.setParameterField(postadField);
                    resetDependantField(formField);
                    updateOnClickListener(formField, postadField);

                // значения у поля больше нет
                } else {
                    // An empty value list leaves nothing to choose, so the child is cleared and
                    // hidden.
                    resetDependantField(formField);
                    formField.hide();
                }

            }

        } else {
            // With no matching definition, the child is cleared and hidden, and the reset cascades
            // to its own children.
            resetDependantField(formField);
            formField.hide();
        }

	}

    protected void resetDependantField(final InputBase formField) {
        // The field is cleared before its children are touched, so the children re-evaluate
        // against the now empty value.
        formField.onClearBtnClick();
        formField.touchDependentFields(); // touching dependent field after any field change

    }

    public void updateOnClickListener(InputBase formField, ParameterField parameterField) {

    }

	protected ParameterField getDependantField(String key) {
		InputBase value = mFormFields.get(key);
		if (value != null) {
			for (ParameterField field : postadFields.values()) {
				// A parent value can hold several entries joined by ";". For example, "a;b"
				// matches any definition whose parentValues contain "b". The first match in
				// HashMap iteration order wins.
				if (Helpers.hasIntersection(field.parentValues, Arrays.asList(value.getValue().split(";")))) {
					return field;
				}
			}
		}
		return null;
	}

    protected ParameterField getDependantFieldValue(String key, ParameterField field) {
        InputBase value = mFormFields.get(key);
        if (value != null) {
            // A value entry matches when its categories include categoryId, its forParents lists
            // the parent's current value (the whole string, not split) under the parent's id, its
            // keys include the child's key, and the child is a ValueParameterField.
            for (Value allVals : TablicaApplication.getParametersController().getParameters().values) {
                    if (allVals.categories.contains(categoryId) && allVals.forParents != null && allVals.forParents.containsKey(value.getParameterField().id)
                            && allVals.forParents.get(value.getParameterField().id).contains(value.getValue()) && allVals.keys.contains(field.key) && field instanceof ValueParameterField) {
                        ((ValueParameterField) field).values = allVals.values;
                        ((ValueParameterField) field).values.forParents = allVals.forParents;
                        // The passed definition is changed in place and returned, not a copy.
                        return field;
                    }
            }
        }

        return null;
    }

	protected void addField(ParameterField parameterField, InputBase input) {
		// A field with a parentId always starts hidden, whatever isVisible says, until
		// touchDependentField shows it.
		input.getBaseView().setVisibility(parameterField.isVisible ? View.VISIBLE : View.GONE);
		if(!TextUtils.isEmpty(parameterField.parentId)){
			input.getBaseView().setVisibility(View.GONE);
		}
		input.setParameterField(parameterField);
		mFormFields.put(parameterField.getKey(isAdding()), input);
	}

	/**
	 * getDependantFieldValue compares against this id, so it must be set before children are
	 * touched.
	 */
	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	/**
	 * This returns false here, so every key comes from getKey(false).
	 */
	protected boolean isAdding(){
		return false;
	}
}
