/*
 * Fills a RadioGroup with one button per termination reason, tracks which one is checked, shows a
 * description field when the checked reason asks for one, and on the positive button validates and
 * reports the choice. The checked index, description visibility and description text live in
 * fields that are saved to and restored from a Bundle, so a later render can check the same reason
 * again. The group's change listener is the only place that sets the index from a click and
 * toggles the description, so render depends on group.check firing it.
 */
package pl.velvolin.fragments.dialogs.deactivatead.subcontrollers;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.ArrayList;
import java.util.List;

import olx.presentation.util.ViewUtils;
import olx.presentation.widgets.inputs.InputTextEdit;

import org.apache.commons.collections4.CollectionUtils;

import pl.velvolin.R;
import pl.velvolin.data.net.responses.TerminationReasonsResponse;
import pl.velvolin.fragments.dialogs.deactivatead.BaseDeleteAdViewController;

/**
 * Controller MVC for handling multiple options dialog
 */
public class DeleteAdRadioViewController extends BaseDeleteAdSubController {

    private static final String KEY_SELECTED_INDEX = "delete_radio_controller_selectedIndex";
    private static final String KEY_ENABLE = "delete_radio_controller_enable";
    private static final String KEY_DESCRIPTION = "delete_radio_controller_description";
    protected TerminationReasonsResponse mDefinition;
    protected Context mContext;
    protected View mPositiveActionButton;
    /**
     * -1 means no reason is checked, and validate refuses while it is -1; otherwise it indexes
     * both mDefinition.reasons and the group's children, which are built in the same order.
     */
    private int mSelectedIndex = -1;
    private RadioGroup mGroup;
    private View mDescriptionTitle;
    private InputTextEdit mEdtDescription;
    private List<RadioButton> mGroupButtons;
    private boolean enableDescription = false;
    private String description;

    public DeleteAdRadioViewController(Bundle state, Context context, View rootView, View positiveActionButton, BaseDeleteAdViewController.SubConfirmDeactivateListener listener) {
        super(listener);
        mContext = context;
        mGroup = (RadioGroup) rootView.findViewById(R.id.optionGroup);
        mDescriptionTitle = rootView.findViewById(R.id.descriptionTitle);
        mEdtDescription = (InputTextEdit) rootView.findViewById(R.id.edtDescription);
        mGroup.setOnCheckedChangeListener(radioSelectionListener);
        mPositiveActionButton = positiveActionButton;
        mPositiveActionButton.setOnClickListener(mConfirmButtonListener);
        // Only the fields are restored here; the views are updated later, in render.
        if (state != null) {
            // Bundle.getInt returns 0 when the key is absent, so a Bundle without it leads render
            // to check the first reason.
            mSelectedIndex = state.getInt(KEY_SELECTED_INDEX);
            enableDescription = state.getBoolean(KEY_ENABLE);
            description = state.getString(KEY_DESCRIPTION);
        }
    }

    public void render(TerminationReasonsResponse data) {
        mDefinition = data;
        // With null or empty reasons the group and fields are left untouched.
        if (CollectionUtils.isNotEmpty(mDefinition.reasons)) {
            // Order matters: the description is hidden first while its stored text is kept, then
            // re-checking the restored index fires radioSelectionListener, which shows it again if
            // that reason needs it.
            final String restoredDescription = description;
            setEnableDescription(false);
            mGroupButtons = generateRadioButtonsAndPopulateFromReasons();
            clearAndAddRadiosToViewGroup(mGroupButtons);
            // Worked case: restored index 2 with text "broken"; hiding blanks description to "",
            // this line puts "broken" back, and check on button 2 fires the listener, which writes
            // "broken" into the field if reason 2 needs a description.
            description = restoredDescription;
            setRadioSelection();
        }
    }

    private void setRadioSelection() {
        if (mSelectedIndex >= 0) {
            mGroup.check(mGroupButtons.get(mSelectedIndex).getId());
        }
    }

    private List<RadioButton> generateRadioButtonsAndPopulateFromReasons() {
        final LayoutInflater inflater = LayoutInflater.from(mContext);
        List<RadioButton> result = new ArrayList<>();
        for (TerminationReasonsResponse.AdTerminationReason reason : mDefinition.reasons) {
            result.add(inflateRadioButtonForReason(inflater, mGroup, reason));
        }
        return result;
    }

    private RadioButton inflateRadioButtonForReason(final LayoutInflater inflater, final RadioGroup group, final TerminationReasonsResponse.AdTerminationReason reason) {
        // attachToRoot is false so the button is returned unattached, to be added in reason order
        // later; passing the group still gives it the group's layout params.
        RadioButton result = (RadioButton) inflater.inflate(R.layout.radioitem_abuse, group, false);
        result.setText(reason.getLabel());
        return result;
    }

    private void clearAndAddRadiosToViewGroup(List<RadioButton> radios) {
        // Buttons from an earlier render are removed so that child index and reason index stay
        // equal.
        mGroup.removeAllViews();
        for (RadioButton button : radios) {
            mGroup.addView(button);
        }
    }

    /**
     * Hiding also blanks the stored text, so text typed for one reason is not carried to another;
     * showing writes the current stored text back into the field.
     */
    private void setEnableDescription(boolean enable) {
        enableDescription = enable;
        if (enable) {
            ViewUtils.show(mDescriptionTitle, mEdtDescription);
        } else {
            ViewUtils.hide(mDescriptionTitle, mEdtDescription);
            description = "";
        }
        mEdtDescription.setValue(description);
    }

    public TerminationReasonsResponse.AdTerminationReason getCurrentlySelectedReason() {
        // Assumes mSelectedIndex points into the reasons; the confirm click calls it only after
        // validate has passed.
        return mDefinition.reasons.get(mSelectedIndex);
    }

    public String getDescription() {
        String value = mEdtDescription.getValue();
        // The text is trimmed, so "  sold elsewhere " is reported as "sold elsewhere".
        return value.trim();
    }

    final RadioGroup.OnCheckedChangeListener radioSelectionListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            final View viewById = group.findViewById(checkedId);
            // The child index equals the reason index because the buttons were added in the order
            // of the reasons.
            mSelectedIndex = group.indexOfChild(viewById);
            boolean enable = mDefinition.reasons.get(mSelectedIndex).isWithDescription();
            setEnableDescription(enable);
        }
    };

    View.OnClickListener mConfirmButtonListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (validate()) {
                final TerminationReasonsResponse.AdTerminationReason reason = getCurrentlySelectedReason();
                // The response id is sent as the ad id, and the chosen reason's success flag
                // becomes the sold flag.
                getConfirmListener().onConfirmPressed(String.valueOf(mDefinition.id), reason.getId(), getDescription(), reason.isSuccess());
            }
        }
    };

    /**
     * True only when reasons are loaded, a reason is checked and the InputTextEdit's own
     * validation passes. It also copies the trimmed field text into description, which is what
     * saveState stores.
     */
    public boolean validate() {
        boolean shouldDismiss = false;
        if (mDefinition != null && mSelectedIndex != -1) {
            description = getDescription();
            if (mEdtDescription.validate()) {
                shouldDismiss = true;
            }
        }
        return shouldDismiss;
    }

    @Override
    public void saveState(Bundle bundle) {
        // description holds the text as of the last validate or selection change, not the live
        // field contents.
        bundle.putInt(KEY_SELECTED_INDEX, mSelectedIndex);
        bundle.putBoolean(KEY_ENABLE, enableDescription);
        bundle.putString(KEY_DESCRIPTION, description);
    }
}
