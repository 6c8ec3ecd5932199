/*
 * Shows an error dialog built on SimpleDialogFragment that can carry an optional block of extra
 * detail text, hidden behind a show/hide toggle. The nested builder writes the detail text into
 * the fragment's arguments under ARG_EXTRA_DETAILS in prepareArguments. Later, build() inflates
 * the form view, which reads that text back through getExtraDetails and wires the toggle only when
 * the text is non-empty. getFormView reads getArguments() without a null check, so the dialog
 * expects the arguments that the builder sets.
 */
package olx.modules.redemption.presentation.views.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.avast.android.dialogs.core.BaseDialogFragment;
import com.avast.android.dialogs.fragment.SimpleDialogFragment;

import ph.com.ralbevo.app.R;

public class ErrorDetailsDialog extends SimpleDialogFragment
        implements
            View.OnClickListener {

    /**
     * Bundle key shared by the builder, which writes the details, and getExtraDetails, which reads
     * them back.
     */
    protected static final String ARG_EXTRA_DETAILS ="extraDetails";

    protected TextView extraDetailsText;
    protected TextView showDetailsButton;


    /**
     * Hands ErrorDetailsDialog.class to the builder as the fragment class to create, so the custom
     * form view and toggle are used.
     */
    public static ErrorDetailsDialogBuilder createBuilder(Context context, FragmentManager fragmentManager) {
        return new ErrorDetailsDialogBuilder(context, fragmentManager, ErrorDetailsDialog.class);
    }

    protected View getFormView() {
        LayoutInflater layoutInflater = getActivity().getLayoutInflater();
        View v = layoutInflater.inflate(R.layout.dialog_error_details, null);
        extraDetailsText = (TextView) v.findViewById(R.id.extraDetails);
        showDetailsButton = (TextView) v.findViewById(R.id.showDetailsButton);

        //show details if present
        CharSequence extraDetails = getExtraDetails();

        // Null or empty details hide both views. Otherwise the button is shown and the text is set
        // now but starts collapsed (GONE) until the first click.
        if (!TextUtils.isEmpty(extraDetails)) {
            showDetailsButton.setOnClickListener(this);
            showDetailsButton.setVisibility(View.VISIBLE);
            extraDetailsText.setText(extraDetails);
            extraDetailsText.setVisibility(View.GONE);
        } else {
            showDetailsButton.setVisibility(View.GONE);
            extraDetailsText.setVisibility(View.GONE);
        }

        return v;
    }

    @Override
    protected BaseDialogFragment.Builder build(BaseDialogFragment.Builder builder) {
        super.build(builder);
        builder.setView(getFormView());
        return builder;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.showDetailsButton) {
            // Decides from the current visibility: GONE or INVISIBLE counts as collapsed. So the
            // first click expands the text and relabels the button to hide, and the next click
            // reverses both.
            if (extraDetailsText.getVisibility() != View.VISIBLE) {
                showDetailsButton.setText(R.string.action_hide_details);
                extraDetailsText.setVisibility(View.VISIBLE);
            } else {
                showDetailsButton.setText(R.string.action_show_details);
                extraDetailsText.setVisibility(View.GONE);
            }
        }
    }


    protected CharSequence getExtraDetails() {
        return getArguments().getCharSequence(ARG_EXTRA_DETAILS);
    }


    public static class ErrorDetailsDialogBuilder extends SimpleDialogBuilder {


        private CharSequence mExtraDetails;


        /**
         * Protected so that callers go through createBuilder, which fixes the fragment class.
         */
        protected ErrorDetailsDialogBuilder(Context context, FragmentManager fragmentManager, Class<? extends SimpleDialogFragment> clazz) {
            super(context, fragmentManager, clazz);
        }


        /**
         * Resolves the resource at once through the builder's context, keeping any styling because
         * getText returns a CharSequence.
         */
        public ErrorDetailsDialogBuilder setExtraDetails(int extraDetailsRsc) {
            mExtraDetails = mContext.getText(extraDetailsRsc);
            return this;
        }

        public ErrorDetailsDialogBuilder setExtraDetails(CharSequence extraDetails) {
            mExtraDetails = extraDetails;
            return this;
        }


        @Override
        protected Bundle prepareArguments() {
            Bundle bundle = super.prepareArguments();
            // Added after the superclass has filled the bundle. If no details were set, null is
            // stored, and getFormView treats that as no details.
            bundle.putCharSequence(ARG_EXTRA_DETAILS, mExtraDetails);
            return bundle;
        }
    }
}
