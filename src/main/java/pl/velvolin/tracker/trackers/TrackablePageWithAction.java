/*
 * Page view that also carries extra params: the builder is seeded with the page name and action
 * type, and each track builds a fresh XtraParams, lets subclasses add entries, attaches it to
 * Ninja as "e" and reports the view to GATracker and Ninja.
 */
package pl.velvolin.tracker.trackers;

import android.content.Context;

import com.solrarel.clm.jninja.Ninja;

import java.util.HashMap;

import pl.velvolin.tracker.GATracker;

public class TrackablePageWithAction extends TrackablePage {

    protected String actionName;

    protected XtraParams.Builder paramBuilder;

    public TrackablePageWithAction(String pageName, String actionName) {
        super(pageName);
        this.actionName = actionName;
        this.paramBuilder = new XtraParams.Builder();
        this.paramBuilder.setPageName(pageName);
        this.paramBuilder.setActionType(actionName);
    }

    @Override
    public void track(Context context) {
        GATracker.trackView(context, pageName);
        XtraParams params = this.paramBuilder.build();
        // Runs after build and before addParam, so entries a subclass puts here are sent with this
        // view.
        appendAdditionalXtraData(params);
        Ninja.addParam("e", params);
        Ninja.trackView(pageName);
    }

    /**
     * Lets a page add its own entries to the extra data of its view.
     */
    protected void appendAdditionalXtraData(final HashMap<String, String> data) {
    }
}
