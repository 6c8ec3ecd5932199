/*
 * Starts a send on tap: shows the fragment's loading state, then starts loader 3 with no arguments
 * and the fragment's sendCallback.
 */
package ph.norravia.fragments.chatboxaddetails;

import android.view.View;

class SendClickListener implements View.OnClickListener {
    private final ChatboxAdDetailsFragment fragment;

    SendClickListener(ChatboxAdDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showLoading();
        fragment.getLoaderManager().initLoader(3, null, fragment.sendCallback);
    }
}
