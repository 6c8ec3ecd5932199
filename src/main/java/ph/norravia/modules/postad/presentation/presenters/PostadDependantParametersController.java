/*
 * Builds the post-ad form's category-specific parameter inputs on top of the base
 * dependant-parameters controller. buildFormFields sorts the field definitions, creates one widget
 * per recognised field type and hands each to addField, which sets margins before deferring to the
 * base implementation. getParameterContainer chooses where a field's view goes: an optional
 * container, a condition container, or the main one. Condition choices are forwarded to a
 * ConditionChangedListener and tracked as analytics events, and price-input focus changes reach a
 * ParameterFocusChangedListener. collectValues copies widget values back into the field models.
 */
package ph.norravia.modules.postad.presentation.presenters;

import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import olx.presentation.data.fields.ParameterField;
import olx.presentation.data.fields.PriceParameterField;
import olx.presentation.data.fields.RangeParameterField;
import olx.presentation.data.fields.ValueParameterField;
import olx.presentation.widgets.inputs.InputBase;
import olx.presentation.widgets.inputs.InputCheckbox;
import olx.presentation.widgets.inputs.InputChooser;
import olx.presentation.widgets.inputs.InputTextEditBase;

import ph.norravia.modules.postad.presentation.views.widgets.PriceInputTextEdit;

import pl.velvolin.R;
import pl.velvolin.data.fields.ParameterFieldSortComparator;
import pl.velvolin.data.parameters.DisplayValues;
import pl.velvolin.fragments.dialogs.DateDialogFragment;
import pl.velvolin.fragments.dialogs.MultichooseDialogFragment;
import pl.velvolin.fragments.dialogs.SalaryDialogFragment;
import pl.velvolin.fragments.postad.helpers.PriceTipHelper;
import pl.velvolin.logic.post.DependantParametersController;
import pl.velvolin.tracker.mixpanel.events.postad.PostAdSelectCondition2ndHand;
import pl.velvolin.tracker.mixpanel.events.postad.PostAdSelectConditionBrandNew;
import pl.velvolin.widgets.inputs.OlxPhInputSpinner;
import pl.velvolin.widgets.inputs.OlxPhInputTextEdit;
import pl.velvolin.widgets.inputs.SplitButtonChooser;

public class PostadDependantParametersController extends DependantParametersController {

    /**
     * Null until attachOptionalFieldsView is called; while null, getParameterContainer falls back
     * to the other containers.
     */
    protected ViewGroup mOptionalParametersContainer;
    /**
     * Null until attachConditionView is called, with the same fallback as the optional container.
     */
    protected ViewGroup mConditionParametersContainer;
    protected ConditionChangedListener mConditionChangedListener;
    protected ParameterFocusChangedListener mFocusChangedListener;

    public PostadDependantParametersController(Fragment fragment) {
        super(fragment);
    }


    public void attachOptionalFieldsView(ViewGroup container) {
        mOptionalParametersContainer = container;
    }

    public void attachConditionView(ViewGroup container) {
        mConditionParametersContainer = container;
    }

    @Override
    protected void addField(ParameterField field, InputBase newInput) {
        // Margins are read as pixel sizes from dimension resources, using the input's own context.
        Resources resources = newInput.getBaseView().getContext().getResources();
        int inputTopMargin = resources.getDimensionPixelSize(R.dimen.input_top_margin);
        int inputBottomMargin = resources.getDimensionPixelSize(R.dimen.input_bottom_margin);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, inputTopMargin, 0, inputBottomMargin);
        // The params are set before the base addField call, so the view already carries its
        // margins when it is passed on.
        newInput.getBaseView().setLayoutParams(params);
        super.addField(field, newInput);
    }

    @Override
    protected void clearParameterContainers() {
        // Base containers are cleared first. The two extra containers are then emptied and hidden,
        // and null checks cover a controller that never had them attached.
        super.clearParameterContainers();
        if (mOptionalParametersContainer != null) {
            mOptionalParametersContainer.removeAllViews();
            mOptionalParametersContainer.setVisibility(View.GONE);
        }
        if (mConditionParametersContainer != null) {
            mConditionParametersContainer.removeAllViews();
            mConditionParametersContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Precedence matters: a field with no validators map, or without a "required" key, goes to the
     * optional container whenever one is attached, even if its key contains "condition". Only
     * required fields can reach the condition container, and everything else lands in
     * mParametersContainer. Example: a non-required "condition" field with both containers
     * attached goes to the optional container.
     */
    @Override
    protected ViewGroup getParameterContainer(ParameterField field) {
        // override method to support optional parameters view
        return ((field.validators == null || !field.validators.containsKey("required")) && mOptionalParametersContainer != null) ? mOptionalParametersContainer : field.key != null && field.key.contains("condition") && mConditionParametersContainer != null ? mConditionParametersContainer : mParametersContainer;
    }

    /**
     * Always true, so collectValues looks fields up by their adding-mode key.
     */
    @Override
    protected boolean isAdding() {
        return true;
    }

    @Override
    public void collectValues(HashMap<String, olx.presentation.data.fields.ParameterField> fields) {
        // Only fields that have a built input in mFormFields are updated; all others keep their
        // current values.
        for (ParameterField field : fields.values()) {
            if (mFormFields.containsKey(field.getKey(isAdding()))) {
                InputBase input = mFormFields.get(field.getKey(isAdding()));
                // A price field backed by PriceInputTextEdit hands over getHashMapValue instead of
                // the plain value. A price field with any other input takes the generic path.
                if (field.type.equals("price") && input instanceof PriceInputTextEdit) {
                    field.setValue(((PriceInputTextEdit) input).getHashMapValue());
                } else {
                    field.setValue(input.getValue());
                }
            }
        }
    }

    /**
     * Creates form fields based on given PostAd parameter definition model.
     *
     * @see pl.velvolin.logic.post.DependantParametersController#buildFormFields()
     */
    @Override
    protected void buildFormFields() {
        // Drops previous input entries so a rebuild starts from an empty map.
        mFormFields.clear();
        InputBase newInput;
        ArrayList<ParameterField> fieldsList = new ArrayList<>(postadFields.values());
        // The list is sorted with ParameterFieldSortComparator, so inputs are added in that order
        // rather than in the map's iteration order.
        Collections.sort(fieldsList, new ParameterFieldSortComparator());
        for (final ParameterField field : fieldsList) {
            // A field whose type matches none of the branches gets no input and is left out of
            // mFormFields.
            if (field.type.equals("input")) {
                newInput = new OlxPhInputTextEdit(mContext);
                ((OlxPhInputTextEdit) newInput).setIconDisabled(true);
                addField(field, newInput);
            } else if (field.type.equals("price")) {
                final PriceInputTextEdit input = new PriceInputTextEdit(mContext);
                input.setIconDisabled(true);
                // The field is stored as the view's tag so performFocusChange can read its
                // postKey.
                input.setTag(field);
                input.setOnFocusListener(new InputTextEditBase.OnInputFocus() {
                    @Override
                    public void onFocus(boolean hasFocus) {
                        performFocusChange(input, hasFocus);
                    }
                });
                newInput = input;
                addField(field, newInput);
                // Runs after addField, so the price tip is wired to an input that is already
                // registered.
                PriceTipHelper.setPrice((PriceParameterField) field, input);
            } else if (field.type.equals("salary")) {
                InputChooser chooser = new InputChooser(mContext);
                // An existing salary range is decoded into displayValue so the chooser has text to
                // show; a null value leaves displayValue as it was.
                if (((RangeParameterField) field).value != null) {
                    field.displayValue = DisplayValues.decodeSalary(mContext, ((RangeParameterField) field).value);
                }
                newInput = chooser;
                chooser.setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SalaryDialogFragment dialog = SalaryDialogFragment.newInstance((RangeParameterField) field);
                        // The target fragment is set so the dialog can return its result to
                        // mFragment, with request code 0.
                        dialog.setTargetFragment(mFragment, 0);
                        dialog.show(mFragment.getFragmentManager(), "SalaryDialogFragment");
                    }
                });
                addField(field, newInput);
            } else if (field.type.equals("date")) {
                InputChooser chooser = new InputChooser(mContext);
                newInput = chooser;
                chooser.setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DateDialogFragment dialog = DateDialogFragment.newInstance(field);
                        dialog.setTargetFragment(mFragment, 0);
                        dialog.show(mFragment.getFragmentManager(), "DateDialogFragment");
                    }
                });
                addField(field, newInput);
            } else if (field.type.equals("checkboxsingle")) {
                newInput = new InputCheckbox(mContext);
                addField(field, newInput);
            } else if (field.type.equals("checkboxes")) {
                InputChooser chooser = new InputChooser(mContext);
                newInput = chooser;
                chooser.setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MultichooseDialogFragment dialog = MultichooseDialogFragment.newInstance((ValueParameterField) field);
                        dialog.setTargetFragment(mFragment, 0);
                        dialog.show(mFragment.getFragmentManager(), "MultichooseDialogFragment");
                    }
                });
                addField(field, newInput);
            } else if (field.type.equals("select") || field.type.equals("dependent") || field.type.equals("year")) {
                // if condition then show SplitButtonChooser
                if (field.key.contains("condition")) {
                    SplitButtonChooser chooser = new SplitButtonChooser(mContext);
                    newInput = chooser;
                    // The cast and the empty-value removal apply only to ValueParameterField
                    // instances; other field classes get the chooser unchanged.
                    if (field instanceof ValueParameterField) {
                        ValueParameterField valueField = (ValueParameterField) field;
                        // This mutates the field model held in postadFields, so the entry is also
                        // gone on later rebuilds.
                        valueField.values.vals.remove("");
                        if (valueField.values.keys != null && !valueField.values.keys.isEmpty()) {
                            // The first key is tracked as soon as the chooser is built, before the
                            // user picks anything. No event is sent when keys are null or empty.
                            trackConditionValue(valueField.values.keys.get(0));
                        }
                    }
                    chooser.setOnValueChangedListener(new SplitButtonChooser.ValueChangedListener() {
                        @Override
                        public void onSplitButtonValueChanged(String value) {
                            if (mConditionChangedListener != null) {
                                mConditionChangedListener.onDependantParameterConditionChanged(value);
                            }
                            // Tracking runs on each change whether or not a condition listener is
                            // set.
                            trackConditionValue(value);
                        }
                    });
                    addField(field, newInput);
                } else {
                    newInput = new OlxPhInputSpinner(mContext);
                    if (field instanceof ValueParameterField) {
                        ValueParameterField valueField = (ValueParameterField) field;
                        valueField.values.vals.remove("");
                    }
                    addField(field, newInput);
                }
            }
        }
        // enable optional visibility on all inputs
        for (Map.Entry<String, InputBase> e : mFormFields.entrySet()) {
            // Runs after every branch has added its input, so every built input gets optional
            // visibility enabled.
            e.getValue().setOptionalVisibilityEnabled(true);
        }
    }

    public void performFocusChange(View v, boolean hasFocus) {
        if (mFocusChangedListener != null) {
            // Views whose tag is not a ParameterField are ignored, and nothing happens while no
            // focus listener is set.
            Object field = v.getTag();
            if (field instanceof ParameterField) {
                mFocusChangedListener.onParameterFocusChanged(((ParameterField) field).postKey, hasFocus);
            }
        }
    }

    public String getPriceValue() {
        // Returns for the first price field in the map's iteration order, with spaces removed; for
        // example, a displayValue of "1 500" gives "1500". A price field with a null displayValue
        // gives "", while having no price field at all gives null.
        for (ParameterField field : postadFields.values()) {
            if (field.type.equals("price")) {
                return field.displayValue != null ? field.displayValue.replace(" ", "") : "";
            }
        }
        return null;
    }

    public interface ConditionChangedListener {
        public void onDependantParameterConditionChanged(String value);
    }

    public interface ParameterFocusChangedListener {
        public void onParameterFocusChanged(String key, boolean hasFocus);
    }

    public void setConditionChangedListener(ConditionChangedListener listener) {
        mConditionChangedListener = listener;
    }

    public void setOnParameterFocusChangedListener(ParameterFocusChangedListener listener) {
        mFocusChangedListener = listener;
    }

    void trackConditionValue(String conditionValue) {
        // Only "1" and "2" produce events, and every other value is ignored. Calling equals on the
        // literal keeps a null value from throwing.
        if ("1".equals(conditionValue)) {
            new PostAdSelectConditionBrandNew().track();
        } else if ("2".equals(conditionValue)) {
            new PostAdSelectCondition2ndHand().track();
        }
    }

}
