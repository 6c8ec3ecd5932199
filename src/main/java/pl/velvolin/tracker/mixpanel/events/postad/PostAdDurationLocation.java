/*
 * Duration event built on BaseDurationEvent under the fixed name "Post Ad - Duration_Location".
 */
package pl.velvolin.tracker.mixpanel.events.postad;

import pl.velvolin.tracker.mixpanel.events.BaseDurationEvent;

public class PostAdDurationLocation extends BaseDurationEvent {
    public PostAdDurationLocation() {
        super("Post Ad - Duration_Location");
    }
}
