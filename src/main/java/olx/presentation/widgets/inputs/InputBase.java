/*
 * Declares the contract for form input widgets bound to a ParameterField: value get and set,
 * validation and error display, title and mark icon, read-only and clear support, visibility, and
 * a list of dependent field identifiers. touchDependentFields hands each dependent identifier to
 * the registered DependentFieldsInterface, so a change in one input can reach others;
 * InputBaseHelper keeps that state for an implementation that passes itself in.
 */
package olx.presentation.widgets.inputs;

import android.view.View;

import java.util.ArrayList;

import olx.presentation.data.fields.ParameterField;

public interface InputBase {

    public View getBaseView();

    public enum MarkState {
        VALID, EMPTY, ERROR, INVISIBLE, INVISIBLE_WITH_SPACE, INFO;
    }

    public void setIconImage(int resId);

    public void setOnClearListener(OnClearListener onClearListener);

    public void setIsClearable(boolean isClearable);

    public void showTip(String tipMessage);

    public void setReadOnly(boolean isReadOnly);

    public String getValue();

    public void setValue(String value);

    public void touchDependentFields();

    public void setFieldIcon(int resId);

    public String getError();

    public boolean isError();

    public void setParameterField(ParameterField field);

    public ParameterField getParameterField();

    public boolean validate();

    public void setFieldTitle(String fieldTitle);

    public void showTitle(String fieldTitle);

    public void hideTitle();

    public void showError(String errorMessage);

    public void setMarkIcon(MarkState state);

    public boolean isReadOnly();

    public void setOptionalVisibilityEnabled(boolean enable);

    void addDependentField(String identifier);

    public void onClearBtnClick();

    public ArrayList<String> getDependentFields();

    public void showMessage(String message, int backgroundResourceId);

    void showMessage(String message);

    public interface OnClearListener {
        public void onClear();
    }

    public interface OnChangeListener {
        public void onChange();
    }

    /**
     * Receives the source input's ParameterField together with one dependent identifier per call.
     */
    public interface DependentFieldsInterface {
        public void touchDependentField(ParameterField field, String identifier);
    }

    public void setDependentFieldsInterface(InputBase.DependentFieldsInterface dependentFieldsInterface);

    void hide();

    void show();
}
