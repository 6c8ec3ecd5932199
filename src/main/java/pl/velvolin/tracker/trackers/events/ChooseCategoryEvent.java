/*
 * An event whose name is the tracking library's CHOOSE_CATEGORY constant, passed to
 * TrackableEvent; it adds nothing else.
 */
package pl.velvolin.tracker.trackers.events;

import com.solrarel.clm.jninja.NinjaParams;

import pl.velvolin.tracker.trackers.TrackableEvent;

/**
 * Sent when a category was picked.
 */
public class ChooseCategoryEvent extends TrackableEvent {

    public ChooseCategoryEvent() {
        super(NinjaParams.CHOOSE_CATEGORY);
    }
}
