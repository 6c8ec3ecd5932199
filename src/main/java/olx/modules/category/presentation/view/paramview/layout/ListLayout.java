/*
 * Single-choice parameter view. renderLayout inflates a title, a selection button and an error
 * line. A tap on the button opens a dialog listing the parameter's options through the injected
 * list adapter, and the option picked there becomes the current choice shown on the button.
 * restoreValue rebuilds the title and the choice from the shared request model, and save enforces
 * the compulsory rule before onSaveState stores the choice under the parameter's code and type.
 * setComponent must run before any tap because it is what sets listAdapter, and renderLayout must
 * run before any method that touches views.
 */
package olx.modules.category.presentation.view.paramview.layout;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;

import javax.inject.Inject;
import javax.inject.Named;

import olx.modules.category.R;
import olx.modules.category.data.models.request.ParamCodeTypeRequestModel;
import olx.modules.category.data.models.request.ParamKeyValueRequestModel;
import olx.modules.category.data.models.response.OptionModel;
import olx.modules.category.dependency.components.CategoryParamViewComponent;
import olx.modules.category.presentation.view.paramview.ParamAdapterListener;
import olx.presentation.adapters.BaseRecyclerViewAdapter;
import olx.presentation.views.decoration.DividerItemDecoration;

/**
 * This will generate select view
 *
 *
 */
public class ListLayout extends BaseLayout implements View.OnClickListener, ParamAdapterListener {

    public static final String PARAMETER_TYPE = "select";

    /**
     * Kept so onItemClick can close the dialog once an option is chosen.
     */
    MaterialDialog mMaterialDialog;


    @Inject
    @Named("paramListAdapter")
    BaseRecyclerViewAdapter listAdapter;


    private TextView btnSelection;
    private TextView tvTitle;
    private TextView tvErrorMessage;

    /**
     * The current choice, set by a tap in the dialog or by restoreSelectedOptions; null until
     * either happens.
     */
    OptionModel mSelectedOptionModel;

    public ListLayout(Context context) {
        super(context);
    }

    @Override
    public View renderLayout() {

        final LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as root attaches the views here, so the returned view is this
        // layout.
        final View view = inflater.inflate(R.layout.category_param_select, this);


        // set up select button
        btnSelection = (TextView) view.findViewById(R.id.btnSelection);
        tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        tvErrorMessage = (TextView) view.findViewById(R.id.tvErrorMessage);

        btnSelection.setText(getContext().getString(R.string.please_choose));
        btnSelection.setOnClickListener(this);

        return view;
    }


    @Override
    public boolean onSaveState() {

        boolean isValueSaved = false;
        if (parameterModel == null) {
            isValueSaved = false;
        } else {

            // With no choice, or with a choice whose key is empty, nothing is stored, yet the
            // method still returns true because a parameter model is set.
            if (mSelectedOptionModel != null) {

                ParamKeyValueRequestModel paramKeyValueRequestModel = new ParamKeyValueRequestModel();

                final String key = mSelectedOptionModel.key;
                final String name = mSelectedOptionModel.getLocalizedName();

                if (!TextUtils.isEmpty(key)) {
                    final ParamCodeTypeRequestModel codeTypeRequestModel = new ParamCodeTypeRequestModel(parameterModel.code, parameterModel.type);
                    paramKeyValueRequestModel.key = key;
                    paramKeyValueRequestModel.name = name;

                    // update selected param list
                    requestModel.categoryParams.put(codeTypeRequestModel, paramKeyValueRequestModel);

                }
            }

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
                tvTitle.setText(String.format(getContext().getString(R.string.title_with_compulsory_mark), parameterModel.getLocalizedLabel(), compulsorySymbol));
            } else {
                tvTitle.setText(parameterModel.getLocalizedLabel());
            }

        }

        if (paramKeyValueRequestModel != null && !TextUtils.isEmpty(paramKeyValueRequestModel.name)) {
            btnSelection.setText(paramKeyValueRequestModel.name);
        }

        // The match runs before updateViewValue, so the button shows the matched option's
        // localized name (when its names are non-empty) in place of the stored name set just
        // above.
        restoreSelectedOptions();
        updateViewValue();
    }

    @Override
    public void showError(@NonNull String error) {
        tvErrorMessage.setText(error);
        tvErrorMessage.setVisibility(VISIBLE);
    }


    @Override
    public boolean save() {


        boolean isFieldValid = true;

        // Only a compulsory field with no choice fails; it shows the required message and returns
        // false.
        if (isCompulsoryField && parameterModel != null && mSelectedOptionModel == null) {
            showError(String.format(getContext().getString(R.string.is_required), parameterModel.getLocalizedLabel()));
            isFieldValid = false;
        } else {
            tvErrorMessage.setVisibility(GONE);
            isFieldValid = onSaveState();
        }


        return isFieldValid;
    }


    @Override
    public void setComponent(CategoryParamViewComponent component) {
        component.inject(this);
    }


    @Override
    public void onClick(View v) {
        showSelectionList();
    }

    @Override
    public void onDestroy() {

        mMaterialDialog = null;
        btnSelection = null;
        listAdapter = null;

        super.onDestroy();
    }

    @Override
    public void onItemClick(OptionModel optionModel) {

        // The new choice replaces the old one and shows on the button, but it reaches the request
        // model only on the next save.
        mSelectedOptionModel = optionModel;

        if (mMaterialDialog != null) {
            mMaterialDialog.dismiss();
        }

        updateViewValue();

    }


    protected void showSelectionList() {

        listAdapter.setListener(this);
        // Each tap builds a new dialog around the same adapter, reloading it with the parameter's
        // options and pointing its callbacks here.
        listAdapter.setList(parameterModel.options);

        mMaterialDialog = new MaterialDialog.Builder(getContext())
                .title(parameterModel.getLocalizedLabel())
                .titleColorRes(R.color.colorTitle)
                .adapter(listAdapter, null)
                .build();

        mMaterialDialog.getRecyclerView().addItemDecoration(new DividerItemDecoration(getContext(), R.drawable.divider));
        mMaterialDialog.show();
    }

    protected void updateViewValue() {


        // The name is shown only when the chosen option's names field is non-empty; otherwise the
        // button keeps its current text.
        if (parameterModel != null && mSelectedOptionModel != null && !TextUtils.isEmpty(mSelectedOptionModel.names)) {
            btnSelection.setText(mSelectedOptionModel.getLocalizedName());
        }


    }

    /**
     * Will check if the value is already available for this parameter
     * if it is available then tick the corresponding option for UI
     */
    private void restoreSelectedOptions() {

        if (parameterModel != null) {

            // The entry stored under this parameter's code and type; null when nothing is stored
            // or when the request model is missing.
            ParamKeyValueRequestModel paramKeyValueRequestModel = getParamValue();

            /*
             * if the object is not null, that means previous iteration has selected options that we
             * need to tick for UI
             */
            if (paramKeyValueRequestModel != null) {

                for (OptionModel optionModel : parameterModel.options) {

                    // Options are matched by key; for example, a stored key "2" marks the option
                    // with key "2" as selected and makes it the choice, while the other options'
                    // flags stay as they were. If several options share that key, the last one
                    // becomes the choice.
                    if (optionModel.key.equals(paramKeyValueRequestModel.key)) {
                        optionModel.isSelected = true;
                        mSelectedOptionModel = optionModel;
                    }
                }

            }

        }
    }

}
