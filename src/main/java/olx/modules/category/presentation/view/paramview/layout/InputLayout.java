/*
 * Free-text parameter view. renderLayout inflates a text field with a clear button into this
 * layout, and restoreValue writes the label as the hint and refills the text from the shared
 * request model. save checks the compulsory rule before onSaveState stores the text under the
 * parameter's code and type. renderLayout must run before the other methods because it sets both
 * view fields, and onDestroy drops them again.
 */
package olx.modules.category.presentation.view.paramview.layout;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;

import olx.modules.category.R;
import olx.modules.category.data.models.request.ParamCodeTypeRequestModel;
import olx.modules.category.data.models.request.ParamKeyValueRequestModel;
import olx.modules.category.dependency.components.CategoryParamViewComponent;

/**
 * This will use the input view
 *
 *
 */
public class InputLayout extends BaseLayout implements TextWatcher, View.OnClickListener {

    public static final String PARAMETER_TYPE = "input";


    private ImageButton btnClearInput;
    private TextInputLayout inputLayout;

    public InputLayout(Context context) {
        super(context);
    }


    @Override
    protected void initialize() {
        super.initialize();
    }

    @Override
    public View renderLayout() {

        final LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as root attaches the inflated views to the layout, so the returned view is
        // this layout itself.
        final View view = inflater.inflate(R.layout.category_param_input, this);

        btnClearInput = (ImageButton) view.findViewById(R.id.btnClearInput);
        btnClearInput.setOnClickListener(this);

        inputLayout = (TextInputLayout) view.findViewById(R.id.inputLayout);
        inputLayout.setTypeface(Typeface.DEFAULT_BOLD);
        // The watcher lets afterTextChanged show the clear button only while the field holds text.
        inputLayout.getEditText().addTextChangedListener(this);

        return view;
    }

    @Override
    public void onClick(View v) {
        // Clearing the text also fires afterTextChanged, which hides the button again.
        inputLayout.getEditText().setText("");
    }


    @Override
    @CheckResult
    public boolean onSaveState() {

        boolean isValueSaved = false;

        if (parameterModel == null) {
            isValueSaved = false;
        } else {

            ParamKeyValueRequestModel paramKeyValueRequestModel = new ParamKeyValueRequestModel();

            final ParamCodeTypeRequestModel codeTypeRequestModel = new ParamCodeTypeRequestModel(parameterModel.code, parameterModel.type);
            // A free-text value is stored as both key and name, so typing 120 gives key "120" and
            // name "120"; an earlier entry for the same code and type is replaced.
            paramKeyValueRequestModel.key = inputLayout.getEditText().getText().toString();
            paramKeyValueRequestModel.name = inputLayout.getEditText().getText().toString();

            // update selected param list
            requestModel.categoryParams.put(codeTypeRequestModel, paramKeyValueRequestModel);
            isValueSaved = true;
        }

        return isValueSaved;
    }

    @Override
    public void restoreValue() {

        ParamKeyValueRequestModel paramKeyValueRequestModel = getParamValue();

        if (parameterModel != null) {

            // set parameter model label to required or non required
            if (isCompulsoryField) {
                // The format string receives the localized label and then the compulsory symbol,
                // which stays "*" unless setFieldAsCompulsory(String) changed it.
                inputLayout.setHint(String.format(getContext().getString(R.string.title_with_compulsory_mark), parameterModel.getLocalizedLabel(), compulsorySymbol));
            } else {
                inputLayout.setHint(parameterModel.getLocalizedLabel());
            }

        }

        // The text is refilled only when a non-empty name was stored, so an empty saved value
        // leaves the field as it is.
        if (paramKeyValueRequestModel != null && !TextUtils.isEmpty(paramKeyValueRequestModel.name)) {
            inputLayout.getEditText().setText(paramKeyValueRequestModel.name);
        }


    }

    @Override
    @CheckResult
    public boolean save() {

        boolean isFieldValid = true;

        // Only compulsory fields can fail here: an empty compulsory field shows the required
        // message and returns false without storing anything.
        if (isCompulsoryField && inputLayout.getEditText().getText().length() < 1) {
            inputLayout.setError(String.format(getContext().getString(R.string.is_required), parameterModel.getLocalizedLabel()));
            isFieldValid = false;
        } else {
            inputLayout.setError(null);
            // Otherwise the error is cleared and the result is onSaveState's, which is false only
            // when no parameter model is set.
            isFieldValid = onSaveState();
        }


        return isFieldValid;
    }

    @Override
    public void showError(@NonNull String error) {
        inputLayout.setError(error);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {


    }

    @Override
    public void afterTextChanged(Editable s) {
        if (TextUtils.isEmpty(s)) {
            btnClearInput.setVisibility(GONE);
        } else {
            btnClearInput.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onDestroy() {

        // Views are dropped before the base clears the models; no method that touches views may be
        // called after this.
        inputLayout = null;
        btnClearInput = null;

        super.onDestroy();
    }

    /**
     * Nothing is injected into this view, so the component goes unused.
     */
    @Override
    public void setComponent(CategoryParamViewComponent component) {
        //nothing todo
    }

}
