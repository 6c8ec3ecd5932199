/*
 * Drives a two-step dialog. On first show loadReasons fetches the reasons and hands them to
 * BaseDeleteAdViewController to render. The controller calls back here through onSendDeactivateAd
 * and onRetry. The reasons and the controller's own state are saved in the same Bundle, so after
 * recreation the content is rendered again without a new request. The result of sending is posted
 * on the EventBus and the dialog is dismissed.
 */
package pl.velvolin.fragments.dialogs.deactivatead;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import de.greenrobot.event.EventBus;

import pl.norravia.android.tasks.StubSimpleTaskListener;
import pl.velvolin.R;
import pl.velvolin.data.net.responses.DeactivateAdResponse;
import pl.velvolin.data.net.responses.TerminationReasonsResponse;
import pl.velvolin.fragments.dialogs.progress.events.ProgressFailedEvent;
import pl.velvolin.fragments.dialogs.progress.events.ProgressSucceedEvent;
import pl.velvolin.interfaces.RetryListener;
import pl.velvolin.logic.tasks.DeactivateAdAsyncTask;
import pl.velvolin.logic.tasks.GetRemoveAdReasonsAsyncTask;

/**
 * Ends one of the user's ads: loads the reasons offered for it (a yes/no question or a list with
 * a description), then sends the chosen one. The outcome is posted on the default EventBus as
 * ProgressSucceedEvent or ProgressFailedEvent for this class.
 */
public class DeactivateAdDialogFragment extends DialogFragment implements ConfirmDeactivateListener, RetryListener {

    private static final String ARG_AD_ID = "adId";
    private static final String ARG_ALOG = "alog";
    private static final String STATE_REASONS = "reasons";

    private String adId;
    private String alog;
    /**
     * Null until the reasons are loaded; it decides between rendering and loading in
     * onActivityCreated.
     */
    private TerminationReasonsResponse reasons;
    private BaseDeleteAdViewController viewController;
    /**
     * The whole saved Bundle, into which the controller's saveState wrote its own values; it is
     * handed back to the controller when content is rendered again.
     */
    private Bundle subControllerState;

    public static DeactivateAdDialogFragment newInstance(String adId, String alog) {
        DeactivateAdDialogFragment fragment = new DeactivateAdDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_AD_ID, adId);
        args.putString(ARG_ALOG, alog);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adId = getArguments().getString(ARG_AD_ID);
        alog = getArguments().getString(ARG_ALOG);
        if (savedInstanceState != null) {
            reasons = savedInstanceState.getParcelable(STATE_REASONS);
            // The whole bundle is kept because the controller's state lives in the same outState
            // next to the reasons.
            subControllerState = savedInstanceState;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Requires the fragment to be shown as a dialog, since getDialog() returns null otherwise.
        getDialog().setTitle(R.string.ui_deactivate_title);
        View view = inflater.inflate(R.layout.dialog_deactivate_ad, container, false);
        Button positive = (Button) view.findViewById(R.id.deactivatePositive);
        // This fragment is passed twice: once as the send-confirm listener and once as the retry
        // listener.
        viewController = new BaseDeleteAdViewController(getActivity(), view, positive, this, this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Saved reasons are rendered with the controller's saved state, so previous choices come
        // back. Otherwise the reasons are requested again.
        if (reasons != null) {
            viewController.onRenderContent(subControllerState, reasons);
        } else {
            loadReasons();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Reasons are still null when loading had not finished, so the next creation loads them
        // again.
        outState.putParcelable(STATE_REASONS, reasons);
        if (viewController != null) {
            viewController.saveState(outState);
        }
    }

    private void loadReasons() {
        // The controller shows progress before the request and shows an error or content
        // afterwards.
        viewController.onLoading();
        new GetRemoveAdReasonsAsyncTask(new StubSimpleTaskListener<TerminationReasonsResponse, Exception>() {
            @Override
            public void onTaskFinishedSuccessfully(TerminationReasonsResponse response) {
                // The request can outlive the fragment, and a result arriving after detach is
                // ignored.
                if (!isAdded()) {
                    return;
                }
                if (response == null) {
                    viewController.onLoadingError();
                    return;
                }
                reasons = response;
                // No saved state is passed, so a first render starts without previous choices.
                viewController.onRenderContent(null, response);
            }

            @Override
            public void onTaskFinishedWithError(Exception e) {
                if (isAdded()) {
                    viewController.onLoadingError();
                }
            }
        }, adId, alog).execute();
    }

    @Override
    public void onRetry() {
        loadReasons();
    }

    @Override
    public void onSendDeactivateAd(String adId, String reasonId, String description) {
        viewController.onLoading();
        // The request falls back to this dialog's own ad id when the controller passes null. The
        // shown progress stays until the dialog is dismissed.
        new DeactivateAdAsyncTask(new StubSimpleTaskListener<DeactivateAdResponse, Exception>() {
            @Override
            public void onTaskFinishedSuccessfully(DeactivateAdResponse response) {
                // A missing response counts as a failure, just like an unsuccessful one.
                boolean failed = response == null || !response.isSucceeded();
                // Posted whether or not the fragment is still attached, so listeners learn the
                // result even if the dialog was closed or recreated meanwhile.
                EventBus.getDefault().post(failed ? new ProgressFailedEvent(DeactivateAdDialogFragment.class)
                        : new ProgressSucceedEvent(DeactivateAdDialogFragment.class));
                if (isAdded()) {
                    // dismissAllowingStateLoss is used because the callback may run after state
                    // was saved, where dismiss() would throw IllegalStateException.
                    dismissAllowingStateLoss();
                }
            }

            @Override
            public void onTaskFinishedWithError(Exception e) {
                EventBus.getDefault().post(new ProgressFailedEvent(DeactivateAdDialogFragment.class));
                if (isAdded()) {
                    dismissAllowingStateLoss();
                }
            }
        }, adId != null ? adId : this.adId, reasonId, description).execute();
    }
}
