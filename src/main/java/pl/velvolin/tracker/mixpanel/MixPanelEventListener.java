/*
 * Callback told of each tracked Mixpanel event, either by bare name or as the event object.
 */
package pl.velvolin.tracker.mixpanel;

import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public interface MixPanelEventListener {
    void onTrackMixPanelEvent(String eventName);

    void onTrackMixPanelEvent(BaseMixPanelEvent baseMixPanelEvent);
}
