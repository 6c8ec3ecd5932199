/*
 * Opens the Facebook share dialog for the ad's URL. Any exception while building or showing the
 * dialog shows the default error toast instead. The GA event is logged only when the dialog call
 * returns normally.
 */
package pl.velvolin.fragments.advert;

import android.net.Uri;
import android.view.View;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import olx.presentation.util.ToastUtil;

import pl.velvolin.R;
import pl.velvolin.tracker.GATracker;

class ShareViaFbClickListener implements View.OnClickListener {
    final BaseAdFragment fragment;

    ShareViaFbClickListener(BaseAdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        try {
            ShareLinkContent content = new ShareLinkContent.Builder().setContentUrl(Uri.parse(fragment.ad.url)).build();
            ShareDialog.show(fragment.getActivity(), content);
            GATracker.trackEvent("Ad Details", "Share via FB");

        } catch (Exception e) {
            ToastUtil.show(fragment.getContext(), fragment.getString(R.string.error_default));
        }
    }
}
