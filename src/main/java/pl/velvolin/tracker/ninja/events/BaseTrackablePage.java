/*
 * Ninja-only page view: track attaches the built extra params as "e" and then reports pageName,
 * without the GATracker and GTM calls that TrackablePage.track makes.
 */
package pl.velvolin.tracker.ninja.events;

import android.content.Context;

import com.solrarel.clm.jninja.Ninja;

import pl.velvolin.tracker.trackers.TrackablePage;
import pl.velvolin.tracker.trackers.XtraParams;

public class BaseTrackablePage extends TrackablePage {

    protected String actionName;

    protected XtraParams.Builder paramBuilder = new XtraParams.Builder();

    public BaseTrackablePage(String pageName) {
        super(pageName);
        this.paramBuilder.setActionType(actionName);
    }

    @Override
    public void track(Context context) {
        // The action type is applied at track time, so a subclass that assigns actionName after
        // construction still gets it into the params.
        if (actionName != null) {
            paramBuilder.setActionType(actionName);
        }
        Ninja.addParam("e", paramBuilder.build());
        Ninja.trackView(pageName);
    }
}
