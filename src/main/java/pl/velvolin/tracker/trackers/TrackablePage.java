/*
 * Trackable page view that sends the same pageName to GATracker and to the package-level GTM, both
 * given the context, and then to Ninja.
 */
package pl.velvolin.tracker.trackers;

import android.content.Context;

import com.solrarel.clm.jninja.Ninja;

import pl.velvolin.tracker.GATracker;

public class TrackablePage implements Trackable {

    protected String pageName;

    public TrackablePage(String pageName) {
        this.pageName = pageName;
    }

    @Override
    public void track(Context context) {
        GATracker.trackView(context, pageName);
        // Fully qualified because the simple name GTM here resolves to
        // pl.velvolin.tracker.trackers.GTM.
        pl.velvolin.tracker.GTM.pushScreenView(context, pageName);
        Ninja.trackView(pageName);
    }

}
