/*
 * Fills the two-answer form: the question text, and a label for each reason, chosen by its success
 * flag. A click on a label reports the response id, that reason's id, no description and the
 * matching sold flag through the shared confirm listener. Only the views are held, so saveState
 * writes nothing.
 */
package pl.velvolin.fragments.dialogs.deactivatead.subcontrollers;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import pl.velvolin.R;
import pl.velvolin.data.net.responses.TerminationReasonsResponse;
import pl.velvolin.fragments.dialogs.deactivatead.BaseDeleteAdViewController;

/**
 * Controller MVC for handling two options dialog
 */
public class DeleteAdTwoChoiceViewController extends BaseDeleteAdSubController {

    protected TextView mPositiveText;
    protected TextView mNegativeText;
    protected TextView mQuestionText;

    public DeleteAdTwoChoiceViewController(View rootView, BaseDeleteAdViewController.SubConfirmDeactivateListener listener) {
        super(listener);
        mPositiveText = (TextView) rootView.findViewById(R.id.positiveText);
        mNegativeText = (TextView) rootView.findViewById(R.id.negativeText);
        mQuestionText = (TextView) rootView.findViewById(R.id.questionText);
    }

    public void render(final TerminationReasonsResponse data) {
        mQuestionText.setText(data.question);
        // Each reason overwrites the label and click handler of its side, so if several reasons
        // share the same success flag the last one in the list wins.
        for (final TerminationReasonsResponse.AdTerminationReason item : data.reasons) {
            if (item.isSuccess()) {
                mPositiveText.setText(item.getLabel());
                mPositiveText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Null description, because this form has no text field.
                        getConfirmListener().onConfirmPressed(String.valueOf(data.id), item.getId(), null, true);
                    }
                });
            } else {
                mNegativeText.setText(item.getLabel());
                mNegativeText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getConfirmListener().onConfirmPressed(String.valueOf(data.id), item.getId(), null, false);
                    }
                });
            }
        }
    }


    @Override
    public void saveState(Bundle bundle) {
        //has no state
    }
}
