/*
 * Base for a modal dialog that starts a task when first shown, displays a spinner and progress
 * message while it runs, and on failure shows an error message with Cancel and Retry. Subclasses
 * implement startTask and report through processingStarted and processingEndWith, which set the
 * isProcessing and isError flags. setUiToCurrentState turns those flags into the visible layout
 * and dismisses the dialog when both are false. Results and failures go to a
 * ProgressRetryDialogListener found on the target fragment or the activity.
 */
package pl.velvolin.fragments.myaccount.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.avast.android.dialogs.core.BaseDialogFragment;
import com.avast.android.dialogs.fragment.SimpleDialogFragment;

import pl.velvolin.R;
import pl.velvolin.fragments.dialogs.progress.RemoveAdDialogFragment;

public abstract class ProgressAndRetryDialogFragment<T, E> extends SimpleDialogFragment {

    private static final String MESSAGE_PROGRESS_KEY = "progressMessageRes";
    private static final String MESSAGE_ERROR_KEY = "progressErrorMessageRes";
    private static final String TITLE_KEY = "title";


    /**
     * Both false means idle, so onActivityCreated starts the task and then setUiToCurrentState
     * dismisses the dialog unless startTask has already called processingStarted.
     */
    public boolean isProcessing = false;
    public boolean isError = false;


    protected int progressMessageKey;
    protected int errorMessageKey;
    protected int title;
    /**
     * When non-empty it is shown instead of the errorMessageKey resource in the error state, and
     * no method in this class assigns it.
     */
    protected String errorMessage;

    protected ProgressBar progress;
    protected TextView message;
    protected View viewButtonPanel;
    protected Button negative;
    protected Button neutral;

    /**
     * Always returns a RemoveAdDialogFragment carrying the three string resource ids that onCreate
     * reads back into progressMessageKey, errorMessageKey and title.
     */
    public static RemoveAdDialogFragment newInstance(int title, int progressMessageRes, int progressErrorMessageRes) {
        RemoveAdDialogFragment fragment = new RemoveAdDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(MESSAGE_PROGRESS_KEY, progressMessageRes);
        bundle.putInt(MESSAGE_ERROR_KEY, progressErrorMessageRes);
        bundle.putInt(TITLE_KEY, title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps isProcessing and isError across configuration changes, so a
        // rotation redraws the current state instead of starting the task again.
        setRetainInstance(true);

        progressMessageKey = getArguments().getInt(MESSAGE_PROGRESS_KEY);
        errorMessageKey = getArguments().getInt(MESSAGE_ERROR_KEY);
        title = getArguments().getInt(TITLE_KEY);
    }

    @Override
    public Builder build(Builder builder) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_progress, null);
        progress = (ProgressBar) view.findViewById(R.id.progress);
        message = (TextView) view.findViewById(R.id.message);

        builder.setTitle(title);
        builder.setView(view);
        builder.setNegativeButton(R.string.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProgressAndRetryDialogFragment.this.dismiss();
            }
        });
        // Retry reruns startTask, but processingStarted only sets flags, so the error layout and
        // its buttons stay on screen until processingEndWith or another setUiToCurrentState call
        // refreshes it.
        builder.setNeutralButton(R.string.retry, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startTask();
            }
        });

        ((TextView) view.findViewById(R.id.message)).setText(getString(R.string.photo_removing_photo));
        return builder;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        viewButtonPanel = rootView.findViewById(R.id.sdl_buttons_default);
        negative =  (Button)rootView.findViewById(R.id.sdl_button_negative);
        neutral =  (Button)rootView.findViewById(R.id.sdl_button_neutral);
        return rootView;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Non-cancelable, no dismissal on outside touch and the back-key listener together leave
        // Cancel and setUiToCurrentState as the ways this class closes the dialog.
        dialog.setTitle(null);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(backButtonBlockKeyListener);
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The task starts only when the instance is idle; a retained instance that is running or
        // has failed keeps its state and just redraws it.
        if (!isProcessing && !isError) {
            startTask();
        }
        setUiToCurrentState();
    }

    public void setUiToCurrentState() {
        if (isProcessing) {
            viewButtonPanel.setVisibility(View.GONE);
            message.setVisibility(View.VISIBLE);
            progress.setVisibility(View.VISIBLE);
            message.setText(progressMessageKey);
        } else if (isError) {
            viewButtonPanel.setVisibility(View.VISIBLE);
            negative.setVisibility(View.VISIBLE);
            neutral.setVisibility(View.VISIBLE);
            progress.setVisibility(View.GONE);
            if (TextUtils.isEmpty(errorMessage)) {
                message.setText(errorMessageKey);
            } else {
                message.setText(errorMessage);
            }
        } else {
            dismiss();
        }
    }

    protected void processingStarted() {
        isProcessing = true;
        isError = false;
    }

    /**
     * Clears isProcessing, sets isError to the opposite of success, passes only failure or only
     * result to the listener, and then redraws, which on success dismisses the dialog.
     */
    protected void processingEndWith(boolean success, T result, E failure) {
        isProcessing = false;
        isError = !success;
        if (isError) {
            passFailToActivity(failure);
        } else {
            passSuccessToActivity(result);
        }
        setUiToCurrentState();
    }

    private void passFailToActivity(E failure){
        ProgressRetryDialogListener myDialogListener = getMyDialogListener();
        if (myDialogListener != null) {
            myDialogListener.onEndWithError(failure);
        }
    }

    private void passSuccessToActivity(T result){
        ProgressRetryDialogListener myDialogListener = getMyDialogListener();
        if(myDialogListener != null) {
            myDialogListener.onEndSuccessfully(result);
        }
    }

    /**
     * When a target fragment is set, only that fragment is consulted, even if it does not
     * implement the listener; the activity is checked only when there is no target. Returns null
     * when neither qualifies, and the pass methods then do nothing.
     */
    private ProgressRetryDialogListener getMyDialogListener() {
        Fragment targetFragment = getTargetFragment();
        if (targetFragment != null) {
            if(targetFragment instanceof ProgressRetryDialogListener)
                return (ProgressRetryDialogListener)targetFragment;
        } else if (getActivity() instanceof ProgressRetryDialogListener) {
            return (ProgressRetryDialogListener) getActivity();
        }
        return null;
    }

    /**
     * Called from onActivityCreated when neither processing nor in error, and by Retry. The state changes only through
     * processingStarted and processingEndWith.
     */
    protected  abstract void startTask();

    /**
     * Only the back key is intercepted, and every other key returns false so it gets default
     * handling.
     */
    DialogInterface.OnKeyListener backButtonBlockKeyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK)
                return true; // Consume back presses so the dialog stays open
            return false;
        }
    };

}
