/*
 * Screen-view event that turns the source given at construction into the tap source just before
 * the inherited tracking runs.
 */
package pl.velvolin.tracker.mixpanel.screens;

import android.text.TextUtils;

import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class BaseMixPanelScreen extends BaseMixPanelEvent {

    String mReferrer;

    public BaseMixPanelScreen(String eventName, String source) {
        super(eventName);
        mReferrer = source;
    }

    @Override
    public void track() {
        // TextUtils.isEmpty is true for both null and "", so a screen built with an empty source
        // never sets a tap source.
        if (!TextUtils.isEmpty(mReferrer)) {
            params.setTapSource(mReferrer);
        }
        super.track();
    }
}
