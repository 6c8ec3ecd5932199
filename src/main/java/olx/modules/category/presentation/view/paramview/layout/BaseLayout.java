package olx.modules.category.presentation.view.paramview.layout;

import android.content.Context;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import olx.modules.category.data.models.request.CategoryParamKeyValueListRequestModel;
import olx.modules.category.data.models.request.ParamCodeTypeRequestModel;
import olx.modules.category.data.models.request.ParamKeyValueRequestModel;
import olx.modules.category.data.models.response.ParameterModel;
import olx.modules.category.dependency.components.CategoryParamViewComponent;

/**
 * Base class for all the parameter views
 * Handles side effects and react to parameter changes
 *
 */
public abstract class BaseLayout extends LinearLayout {

    public static final String BUNDLE_INSTANCE_STATE = "instanceState";


    /**
     * parameterModel contains the selected parameter to display
     * UI with option and other info
     * <p>
     * There will be one parameterModel for each Layout instance
     */
    protected ParameterModel parameterModel;

    /**
     * Keeps track of all the selected parameters
     */
    protected CategoryParamKeyValueListRequestModel requestModel;

    /**
     * Member to distinguish if the Field is compulsory or not
     */
    protected boolean isCompulsoryField = false;

    /**
     * If the Field is compulsory, this symbol will be appended to the title of the field
     * default is *
     */
    protected String compulsorySymbol = "*";

    /**
     * Both constructors call the overridable initialize(), so a subclass override runs before that
     * subclass's own fields are initialized.
     */
    public BaseLayout(Context context) {
        super(context);
        initialize();
    }

    public BaseLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }


    /**
     * This will render the required UI to view on screen
     *
     * @return returns view that will be displayed
     */
    abstract public View renderLayout();


    /**
     * This will save the state to restore it lately
     *
     * @return whether or not saved the Value
     */
    @CheckResult
    public abstract boolean onSaveState();


    /**
     * This will restore the saved state
     */
    public abstract void restoreValue();

    /**
     * This will validate and save
     *
     * @return whether or not saved the Value
     */
    @CheckResult
    public abstract boolean save();

    /**
     * Shows the given error on the field
     *
     * @param error
     */
    public abstract void showError(@NonNull String error);

    /**
     * Subclasses drop their view references first, then call this to release the models.
     */
    public void onDestroy() {

        requestModel = null;
        parameterModel = null;

    }

    /**
     * This will set the label of the field as compulsory and will also update the error message
     * to use the compulsory label
     *
     * @param label compulsory label
     */
    public final void setFieldAsCompulsory(@NonNull String label) {
        // The given label replaces the default "*" symbol.
        isCompulsoryField = true;
        compulsorySymbol = label;
    }


    /**
     * This will set the label of the field as compulsory and will also update the error message
     * to use the compulsory label
     */
    public final void setFieldAsCompulsory() {
        // Keeps the current symbol, which is "*" unless it was set earlier.
        isCompulsoryField = true;
    }


    /**
     * Returns the value saved for this parameter, keyed by code and type. It is null when either
     * model is unset or nothing is saved yet. A new key object is built for the lookup, so
     * matching relies on the key's equals and hashCode.
     */
    @CheckResult
    public ParamKeyValueRequestModel getParamValue() {

        ParamKeyValueRequestModel paramKeyValueRequestModel = null;

        if (requestModel != null && parameterModel != null) {

            final ParamCodeTypeRequestModel codeTypeRequestModel = new ParamCodeTypeRequestModel(parameterModel.code, parameterModel.type);
            paramKeyValueRequestModel = requestModel.categoryParams.get(codeTypeRequestModel);
        }

        return paramKeyValueRequestModel;
    }

    protected void initialize() {
        // Vertical, so the rows inflated by subclasses stack top to bottom.
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * Initalizes the parameter model
     *
     * @param parameterModel Parameter model containing data needed for view
     */
    public void setParameterModel(@Nullable ParameterModel parameterModel) {
        // getParamValue returns null until both this and the request model are set.
        this.parameterModel = parameterModel;
    }

    public void setCategoryParamKeyValueListModel(@Nullable CategoryParamKeyValueListRequestModel categoryParamKeyValueListModel) {
        this.requestModel = categoryParamKeyValueListModel;
    }

    /**
     * Subclasses with injected fields call component.inject here; the others leave it empty.
     */
    abstract public void setComponent(CategoryParamViewComponent component);


}
