/*
 * Drives which pane of the ad deactivation dialog is visible: loading, a load failure with a retry
 * button, a server error message, or one of two answer forms built from a
 * TerminationReasonsResponse. The constructor finds the shared panes in the root view and wires
 * the retry button, and onLoading, onLoadingError and onRenderContent then switch panes through
 * ViewUtils. On content it picks a sub controller: a two-choice form when the response has a
 * question, a radio list otherwise. Both forms report through mConfirmListener, which sends a
 * tracking page and then forwards to the ConfirmDeactivateListener, and saveState is delegated to
 * whichever form is current.
 */
package pl.velvolin.fragments.dialogs.deactivatead;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import olx.presentation.util.ViewUtils;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

import pl.velvolin.R;
import pl.velvolin.data.net.responses.TerminationReasonsResponse;
import pl.velvolin.fragments.dialogs.deactivatead.subcontrollers.DeleteAdRadioViewController;
import pl.velvolin.fragments.dialogs.deactivatead.subcontrollers.DeleteAdSubController;
import pl.velvolin.fragments.dialogs.deactivatead.subcontrollers.DeleteAdTwoChoiceViewController;
import pl.velvolin.interfaces.RetryListener;
import pl.velvolin.tracker.trackers.pages.AdDeactivateNotSoldTrackPage;
import pl.velvolin.tracker.trackers.pages.AdDeactivateSoldTrackPage;

/**
 * Base functionality of View DeleteAdViewController. Should be base class for controllers MVC
 */
public class BaseDeleteAdViewController implements DeleteAdViewController {

    /**
     * Null until content with reasons has been rendered, and replaced by a new instance on each
     * such render.
     */
    protected DeleteAdSubController mSubController;
    /**
     * One callback shared by both forms; the sold flag only chooses the tracking page and is not
     * passed on, so the outer listener receives just the ad id, reason id and description.
     */
    SubConfirmDeactivateListener mConfirmListener = new SubConfirmDeactivateListener() {
        @Override
        public void onConfirmPressed(String adId, String terminateTypeId, String reason, boolean sold) {
            if (sold) {
                new AdDeactivateSoldTrackPage(adId).track(mContext);
            } else {
                new AdDeactivateNotSoldTrackPage(adId).track(mContext);
            }
            mListener.onSendDeactivateAd(adId, terminateTypeId, reason);
        }
    };
    protected View mTwoOptionLayout;
    protected View mMultipleOptionLayout;
    protected View mErrorButton;
    protected View mAddError;
    protected ConfirmDeactivateListener mListener;
    protected Context mContext;
    protected View mLoadingLayout;
    protected View mErrorLayout;
    protected TextView mAddErrorMessage;
    protected View mPositiveActionButton;

    public BaseDeleteAdViewController(Context context, View rootView, View positiveActionButton, ConfirmDeactivateListener listener,
                                      final RetryListener retryListener) {
        super();
        mContext = context;
        mLoadingLayout = rootView.findViewById(R.id.loadingProgress);
        mTwoOptionLayout = rootView.findViewById(R.id.twoOptionLayout);
        mMultipleOptionLayout = rootView.findViewById(R.id.multipleOptionLayout);
        mErrorLayout = rootView.findViewById(R.id.loadingError);
        mErrorButton = rootView.findViewById(R.id.loadingRetry);
        mAddError = rootView.findViewById(R.id.adError);
        mAddErrorMessage = (TextView) rootView.findViewById(R.id.adErrorMessage);
        mPositiveActionButton = positiveActionButton;
        // The click only notifies the RetryListener; the panes stay as they are until one of the
        // state methods is called again.
        mErrorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                retryListener.onRetry();
            }
        });
        mListener = listener;
    }

    public void onLoading() {
        ViewUtils.show(mLoadingLayout);
        // The positive button is hidden as well, because only the radio form uses it and it must
        // not be pressed before a form exists.
        ViewUtils.hide(mTwoOptionLayout, mMultipleOptionLayout, mPositiveActionButton, mErrorLayout, mAddError);
    }

    /**
     * The Bundle is handed only to the radio form so it can restore its selection; null means a
     * fresh dialog.
     */
    public void onRenderContent(Bundle state, TerminationReasonsResponse data) {
        showOptionsBaseOnDefinitions(state, data);
    }

    public void onLoadingError() {
        ViewUtils.show(mErrorLayout);
        ViewUtils.hide(mLoadingLayout, mTwoOptionLayout, mMultipleOptionLayout, mPositiveActionButton, mAddError);
    }

    @Override
    public void saveState(Bundle outState) {
        // Before a successful render there is no form, so nothing is written to the Bundle.
        if (mSubController != null) {
            mSubController.saveState(outState);
        }
    }

    /**
     * A non-blank error wins over any reasons. With no error and a null or empty reasons list
     * nothing changes, so the loading pane stays shown. Example: no error, two reasons and the
     * question "Sold?" give the two-choice form; the same reasons with a blank question give the
     * radio list.
     */
    private void showOptionsBaseOnDefinitions(Bundle state, TerminationReasonsResponse data) {
        if (StringUtils.isNotBlank(data.error)) {
            showErrorAndDismiss(data.error);
        } else if (CollectionUtils.isNotEmpty(data.reasons)) {
            if (StringUtils.isNotBlank(data.question)) {
                ViewUtils.hide(mMultipleOptionLayout, mPositiveActionButton);
                ViewUtils.show(mTwoOptionLayout);
                mSubController = new DeleteAdTwoChoiceViewController(mTwoOptionLayout, mConfirmListener);
            } else {
                ViewUtils.hide(mTwoOptionLayout);
                ViewUtils.show(mMultipleOptionLayout, mPositiveActionButton);
                mSubController = new DeleteAdRadioViewController(state, mContext, mMultipleOptionLayout, mPositiveActionButton,
                        mConfirmListener);
            }
            // The loading and error panes are hidden only after the form has been filled.
            mSubController.render(data);
            ViewUtils.hide(mLoadingLayout, mErrorLayout, mAddError);
        }
    }

    /**
     * Every other pane is hidden, including the positive button, so the message is the only thing
     * left to act on.
     */
    private void showErrorAndDismiss(String error) {
        ViewUtils.show(mAddError);
        ViewUtils.hide(mLoadingLayout, mErrorLayout, mMultipleOptionLayout, mTwoOptionLayout, mPositiveActionButton);
        mAddErrorMessage.setText(error);
    }

    /**
     * The id is the ad id and sold says which tracking page is sent; description may be null from
     * the two-choice form.
     */
    public static interface SubConfirmDeactivateListener {
        public void onConfirmPressed(String id, String termination_reason_id, String description, boolean sold);
    }
}
