/*
 * Holds the list's submit and skip buttons and forwards their taps to a listener. The holder
 * itself is the click listener for both buttons and tells them apart by view id. The submit label
 * and enabled state are set from outside through the two setters.
 */
package ph.norravia.modules.onboarding.presentation.views.adapters.holders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import ph.com.ralbevo.app.R;

/**
 * Class of holder item adapter for Submit & skip button
 *
 */
public class SubmitButtonViewHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener {

    protected TextView submitButton;
    protected TextView skipButton;
    protected SubmitButtonViewHolderListener mListener;

    /**
     * Constructor.
     *
     * @param itemView component view to be held
     * @param listener listener for this holder
     */
    public SubmitButtonViewHolder(View itemView, SubmitButtonViewHolderListener listener) {
        super(itemView);

        this.submitButton = (TextView) itemView.findViewById(R.id.submit_button);
        this.submitButton.setOnClickListener(this);

        this.skipButton = (TextView) itemView.findViewById(R.id.skip_button);
        this.skipButton.setOnClickListener(this);

        this.mListener = listener;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Clicks from any other view id are ignored, and a null listener makes both taps do
        // nothing.
        if(id == R.id.submit_button) {
            if(this.mListener != null) {
                this.mListener.onSubmitButtonClicked();
            }
        } else if(id == R.id.skip_button) {
            if(this.mListener != null) {
                this.mListener.onSkipButtonClicked();
            }
        }
    }

    public void setSubmitButtonText(CharSequence text) {
        this.submitButton.setText(text);
    }

    /**
     * A disabled submit button receives no clicks, so onSubmitButtonClicked is reached only while
     * it is enabled.
     */
    public void setSubmitButtonEnabled(boolean enabled) {
        this.submitButton.setEnabled(enabled);
    }

    public interface SubmitButtonViewHolderListener {
        void onSubmitButtonClicked();
        void onSkipButtonClicked();
    }

}
