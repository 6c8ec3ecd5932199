/*
 * Lets the user pick several options of one category parameter in a dialog list and writes the
 * choice into the shared request model. renderLayout builds the title, a selection button and an
 * error line. A click on the button opens the dialog, and the adapter reports each toggle through
 * onItemClick, which keeps mSelectedOptions in step. save checks a compulsory field, then
 * onSaveState joins the picked keys and names into one entry of requestModel.categoryParams.
 * restoreValue reads that entry back, reselects the matching options and refreshes the button
 * text.
 */
package olx.modules.category.presentation.view.paramview.layout;

import android.content.Context;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.List;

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

public class MultipleSelectLayout extends BaseLayout implements View.OnClickListener, ParamAdapterListener {
    public static final String PARAMETER_TYPE = "select";
    private TextView btnSelection;
    private TextView tvTitle;
    private TextView tvErrorMessage;

    /**
     * Filled by setComponent through the component's inject call; showSelectionList and
     * clearSelections both use it, so setComponent must run before the button can be clicked.
     */
    @Inject @Named("paramListMultipleSelectAdapter")
    BaseRecyclerViewAdapter multipleSelectAdapter;
    /**
     * Most recently built dialog; onSaveState dismisses it when set and onDestroy drops it.
     */
    MaterialDialog mMaterialDialog;
    /**
     * Chosen options in the order they were picked or restored; it holds OptionModel objects from
     * parameterModel.options whose isSelected flags are kept in step with this list.
     */
    final List<OptionModel> mSelectedOptions = new ArrayList<>();

    public MultipleSelectLayout(Context context) {
        super(context);
    }

    @Override
    public View renderLayout() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.category_param_select, this);

        btnSelection = (TextView) view.findViewById(R.id.btnSelection);
        // Default prompt, which updateViewValue replaces only once at least one option is
        // selected.
        btnSelection.setText(getContext().getString(R.string.please_choose));
        btnSelection.setOnClickListener(this);

        tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        tvErrorMessage = (TextView) view.findViewById(R.id.tvErrorMessage);

        return view;
    }

    @Override
    public void setComponent(CategoryParamViewComponent component) {
        component.inject(this);
    }

    @Override
    public void onClick(View view) {
        showSelectionList();
    }

    protected void showSelectionList() {
        // A copy taken before the dialog opens, so Cancel can roll back the toggles made inside
        // it; a plain reference would change along with the live list.
        final List<OptionModel> previousSelection = new ArrayList<>(mSelectedOptions);
        // The adapter is rebound on every open, so it shows the current parameterModel.options
        // with their present isSelected flags.
        multipleSelectAdapter.setListener(this);
        multipleSelectAdapter.setList(parameterModel.options);
        // A new dialog is built on each click, and the reference is kept so onSaveState can
        // dismiss it.
        mMaterialDialog = new MaterialDialog.Builder(getContext())
                .title(parameterModel.getLocalizedLabel())
                .titleColorRes(R.color.colorTitle)
                .adapter(multipleSelectAdapter, null)
                .positiveText(getContext().getString(R.string.choose))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Choose only refreshes the button text, because the selection was already
                        // updated item by item through onItemClick.
                        updateViewValue();
                    }
                })
                .negativeText(getContext().getString(R.string.cancel))
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Cancel puts back the selection held before this dialog was opened. The
                        // button keeps its previous text because updateViewValue() is not called here.
                        clearSelections();
                        for (OptionModel option : previousSelection) {
                            option.isSelected = true;
                            mSelectedOptions.add(option);
                        }
                        multipleSelectAdapter.notifyDataSetChanged();
                    }
                })
                .build();
        // The divider is added to the list of the newly built dialog each time it is built.
        mMaterialDialog.getRecyclerView().addItemDecoration(
                new DividerItemDecoration(getContext(), R.drawable.divider));
        mMaterialDialog.show();
    }

    @Override
    public void onItemClick(OptionModel paramOption) {
        if (paramOption.isSelected) {
            mSelectedOptions.add(paramOption);
        } else {
            mSelectedOptions.remove(paramOption);
        }
    }

    @Override
    public void onDestroy() {
        // After this, no method that uses the dialog, the button or the adapter may be called.
        mMaterialDialog = null;
        btnSelection = null;
        multipleSelectAdapter = null;
        super.onDestroy();
    }

    @Override
    public boolean onSaveState() {
        // An open dialog is closed first, and whatever was toggled in it is kept as the saved
        // selection.
        if (mMaterialDialog != null) {
            mMaterialDialog.dismiss();
        }

        if (parameterModel != null) {
            ParamKeyValueRequestModel keyValueRequestModel = new ParamKeyValueRequestModel();
            String key = "";
            String name = "";

            // Worked example: options with keys a and b and names Red and Blue give key "a;b" and
            // name "Red, Blue"; separators go only between items, never after the last one.
            for (int index = 0; index < mSelectedOptions.size(); index++) {
                OptionModel optionModel = mSelectedOptions.get(index);
                name += optionModel.getLocalizedName();
                key += optionModel.key;

                if (index < mSelectedOptions.size() - 1) {
                    name += ", ";
                    key += ";";
                }
            }

            ParamCodeTypeRequestModel requestModel = new ParamCodeTypeRequestModel(
                    parameterModel.code, parameterModel.type);
            // No selection yields an empty key, so the entry for this parameter is removed rather
            // than stored empty.
            if (!TextUtils.isEmpty(key)) {
                keyValueRequestModel.key = key;
                keyValueRequestModel.name = name;
                this.requestModel.categoryParams.put(requestModel, keyValueRequestModel);
            } else {
                this.requestModel.categoryParams.remove(requestModel);
            }
        }

        // Always reports success; the required-field check is done in save before this is called.
        return true;
    }

    @Override
    public void restoreValue() {
        // Saved entry for this parameter, or null when nothing has been stored yet.
        ParamKeyValueRequestModel requestValue = getParamValue();

        if (parameterModel != null) {
            if (isCompulsoryField) {
                tvTitle.setText(String.format(getContext().getString(R.string.title_with_compulsory_mark),
                        parameterModel.getLocalizedLabel(), compulsorySymbol));
            } else {
                tvTitle.setText(parameterModel.getLocalizedLabel());
            }
        }

        // Shows the saved names first; updateViewValue below rebuilds the same text from the
        // reselected options whenever at least one stored key still matches.
        if (requestValue != null && !TextUtils.isEmpty(requestValue.name)) {
            btnSelection.setText(requestValue.name);
        }

        restoreSelectedOptions();
        updateViewValue();
    }

    @Override
    public void showError(@NonNull String errorMessage) {
        tvErrorMessage.setText(errorMessage);
        tvErrorMessage.setVisibility(View.VISIBLE);
    }

    @Override
    @CheckResult
    public boolean save() {
        boolean isValid = false;
        // A compulsory field with nothing selected shows the error and returns false without
        // touching the request model; when parameterModel is null the check is skipped.
        if (isCompulsoryField && parameterModel != null && mSelectedOptions.size() < 1) {
            showError(String.format(getContext().getString(R.string.is_required), parameterModel.getLocalizedLabel()));
        } else {
            tvErrorMessage.setVisibility(View.GONE);
            isValid = onSaveState();
        }

        return isValid;
    }


    /**
     * Resets both the list and every option's isSelected flag, so the adapter redraws all items
     * unchecked; it needs parameterModel and the adapter to be set.
     */
    protected void clearSelections() {
        mSelectedOptions.clear();
        for (OptionModel option : parameterModel.options) {
            option.isSelected = false;
        }
        multipleSelectAdapter.notifyDataSetChanged();
    }

    protected void updateViewValue() {
        String selectedOptions = "";
        for (int index = 0; index < mSelectedOptions.size(); index++) {
            OptionModel options = mSelectedOptions.get(index);
            selectedOptions += options.getLocalizedName();
            if (index < mSelectedOptions.size()-1) {
                selectedOptions += ", ";
            }
        }

        // With an empty selection the button text stays as it was.
        if (!TextUtils.isEmpty(selectedOptions))
            btnSelection.setText(selectedOptions);
    }

    /**
     * Splits the saved key on ";" and marks each option whose key matches, so the list follows the
     * order of the stored keys.
     */
    private void restoreSelectedOptions() {
        mSelectedOptions.clear();
        if (parameterModel != null) {
            ParamKeyValueRequestModel paramValue = getParamValue();
            if (paramValue != null) {
                String[] keys = paramValue.key.split(";");

                for (String key : keys) {
                    for (OptionModel model : parameterModel.options) {
                        if (key.equals(model.key)) {
                            model.isSelected = true;
                            mSelectedOptions.add(model);
                        }
                    }
                }
            }
        }
    }
}
