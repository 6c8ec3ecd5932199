/*
 * Contract for the dialog's view states: loading, rendered content, load failure, plus saving the
 * current form's state into a Bundle across recreation.
 */
package pl.velvolin.fragments.dialogs.deactivatead;

import android.os.Bundle;

import pl.velvolin.data.net.responses.TerminationReasonsResponse;

/**
 * Base functionality for DeleteDialog View and controllers
 */
public interface DeleteAdViewController {

    public void onLoading();

    public void onRenderContent(Bundle state, TerminationReasonsResponse definition);

    public void onLoadingError();

    void saveState(Bundle outState);

}
