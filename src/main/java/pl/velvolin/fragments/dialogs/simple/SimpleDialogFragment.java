/*
 * Builds alert dialogs from arguments that a Builder fills, and routes button presses to a
 * listener found at the time of the press. Builder writes the texts, the request code and the
 * outside-touch flag into a Bundle, and keeps resource ids under extra int keys. onCreate turns
 * those ids into texts, and onCreateDialog then reads only the text keys. Button clicks call the
 * protected onPositive/NegativeButtonClicked hooks, which subclasses may override; the default
 * hooks look up the listener through findListener.
 */
package pl.velvolin.fragments.dialogs.simple;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

/**
 * A dialog with a title, a message and up to two buttons, built with Builder. A button press goes
 * to the target fragment, else the parent fragment, else the activity, whichever implements the
 * matching listener, with the request code given to the builder.
 */
public class SimpleDialogFragment extends DialogFragment {

    /**
     * Argument keys; the same key with the suffix _res holds a string resource id for that entry
     * until onCreate resolves it.
     */
    protected static final String ARG_TITLE = "title";
    protected static final String ARG_MESSAGE = "message";
    protected static final String ARG_POSITIVE = "positive_button";
    protected static final String ARG_NEGATIVE = "negative_button";
    protected static final String ARG_REQUEST_CODE = "request_code";
    protected static final String ARG_CANCELABLE_ON_TOUCH_OUTSIDE = "cancelable_oto";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without arguments an empty Bundle is used, which gives a dialog with no title, message
        // or buttons.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        CharSequence title = args.getCharSequence(ARG_TITLE);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setMessage(args.getCharSequence(ARG_MESSAGE));
        CharSequence positive = args.getCharSequence(ARG_POSITIVE);
        // A button is added only when its text is not empty, so a dialog built without button
        // texts has no buttons.
        if (!TextUtils.isEmpty(positive)) {
            builder.setPositiveButton(positive, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The request code is read from the arguments at the time of the press, and is
                    // 0 when none was set.
                    onPositiveButtonClicked(getRequestCode());
                }
            });
        }
        CharSequence negative = args.getCharSequence(ARG_NEGATIVE);
        if (!TextUtils.isEmpty(negative)) {
            builder.setNegativeButton(negative, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    onNegativeButtonClicked(getRequestCode());
                }
            });
        }
        AlertDialog dialog = builder.create();
        // A missing flag defaults to true, so touching outside cancels the dialog unless the
        // builder set false.
        dialog.setCanceledOnTouchOutside(args.getBoolean(ARG_CANCELABLE_ON_TOUCH_OUTSIDE, true));
        return dialog;
    }

    public int getRequestCode() {
        return getArguments() != null ? getArguments().getInt(ARG_REQUEST_CODE, 0) : 0;
    }

    protected void onPositiveButtonClicked(int requestCode) {
        SimplePositiveDialogListener listener = findListener(SimplePositiveDialogListener.class);
        if (listener != null) {
            listener.onPositiveButtonClicked(requestCode);
        }
    }

    protected void onNegativeButtonClicked(int requestCode) {
        SimpleNegativeDialogListener listener = findListener(SimpleNegativeDialogListener.class);
        if (listener != null) {
            listener.onNegativeButtonClicked(requestCode);
        }
    }

    /**
     * Checks the target fragment, then the parent fragment, then the activity, and returns the
     * first that implements type. isInstance is false for null, so a missing target or parent is
     * skipped. Returns null when nothing matches, and the press then goes nowhere.
     */
    protected <L> L findListener(Class<L> type) {
        Fragment target = getTargetFragment();
        if (type.isInstance(target)) {
            return type.cast(target);
        }
        Fragment parent = getParentFragment();
        if (type.isInstance(parent)) {
            return type.cast(parent);
        }
        if (type.isInstance(getActivity())) {
            return type.cast(getActivity());
        }
        return null;
    }

    /**
     * Collects the texts and the request code into the fragment's arguments.
     */
    public static class Builder {

        private final Bundle args = new Bundle();
        /**
         * Defaults to true; build applies it to the fragment with setCancelable instead of storing
         * it in the arguments.
         */
        private boolean cancelable = true;
        /**
         * The resource ids are boxed, so null means not set. An id does not replace a text given
         * for the same entry, because resolve skips keys that already hold text.
         */
        private Integer titleRes;
        private Integer messageRes;
        private Integer positiveRes;
        private Integer negativeRes;

        public Builder setTitle(CharSequence title) {
            args.putCharSequence(ARG_TITLE, title);
            return this;
        }

        public Builder setTitle(int titleRes) {
            this.titleRes = titleRes;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            args.putCharSequence(ARG_MESSAGE, message);
            return this;
        }

        public Builder setMessage(int messageRes) {
            this.messageRes = messageRes;
            return this;
        }

        public Builder setPositiveButtonText(CharSequence text) {
            args.putCharSequence(ARG_POSITIVE, text);
            return this;
        }

        public Builder setPositiveButtonText(int textRes) {
            this.positiveRes = textRes;
            return this;
        }

        public Builder setNegativeButtonText(CharSequence text) {
            args.putCharSequence(ARG_NEGATIVE, text);
            return this;
        }

        public Builder setNegativeButtonText(int textRes) {
            this.negativeRes = textRes;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCancelableOnTouchOutside(boolean cancelable) {
            args.putBoolean(ARG_CANCELABLE_ON_TOUCH_OUTSIDE, cancelable);
            return this;
        }

        public Builder setRequestCode(int requestCode) {
            args.putInt(ARG_REQUEST_CODE, requestCode);
            return this;
        }

        protected SimpleDialogFragment createFragment() {
            return new SimpleDialogFragment();
        }

        public SimpleDialogFragment build() {
            SimpleDialogFragment fragment = createFragment();
            // A copy of the builder's Bundle, so the builder's own Bundle is not the fragment's
            // arguments.
            Bundle bundle = new Bundle(args);
            // Resource ids are kept and resolved when the dialog is created.
            if (titleRes != null) bundle.putInt(ARG_TITLE + "_res", titleRes);
            if (messageRes != null) bundle.putInt(ARG_MESSAGE + "_res", messageRes);
            if (positiveRes != null) bundle.putInt(ARG_POSITIVE + "_res", positiveRes);
            if (negativeRes != null) bundle.putInt(ARG_NEGATIVE + "_res", negativeRes);
            fragment.setArguments(bundle);
            fragment.setCancelable(cancelable);
            return fragment;
        }
    }

    /**
     * Runs before onCreateDialog, so the dialog reads resolved texts; they are written into the
     * arguments Bundle itself.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            resolve(args, ARG_TITLE);
            resolve(args, ARG_MESSAGE);
            resolve(args, ARG_POSITIVE);
            resolve(args, ARG_NEGATIVE);
        }
    }

    /**
     * Example: a title set only as a resource id has a non-zero title_res and no title text, so
     * the text is looked up with getText and stored under title. An id of 0 means none was given.
     */
    private void resolve(Bundle args, String key) {
        int res = args.getInt(key + "_res", 0);
        if (res != 0 && args.getCharSequence(key) == null) {
            args.putCharSequence(key, getText(res));
        }
    }
}
