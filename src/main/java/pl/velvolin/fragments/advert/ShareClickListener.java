/*
 * Builds a text share intent from the ad's title and URL and starts it through a system chooser
 * titled "Share Via", after logging a GA share event.
 */
package pl.velvolin.fragments.advert;

import android.content.Intent;
import android.view.View;

import pl.velvolin.helpers.IntentOpenHelper;
import pl.velvolin.tracker.GATracker;

class ShareClickListener implements View.OnClickListener {

    final BaseAdFragment fragment;

    ShareClickListener(BaseAdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        GATracker.trackEvent("Ad Details", "Share");
        final Intent shareIntent = IntentOpenHelper.generateShareText(fragment.getActivity(), fragment.ad.title, fragment.ad.url);
        fragment.startActivity(Intent.createChooser(shareIntent, "Share Via"));
    }

}
