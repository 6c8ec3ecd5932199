/*
 * Duration event built on BaseDurationEvent under the fixed name "Post Ad - Duration_Description",
 * adding nothing.
 */
package pl.velvolin.tracker.mixpanel.events.postad;

import pl.velvolin.tracker.mixpanel.events.BaseDurationEvent;

public class PostAdDurationDescription extends BaseDurationEvent {
    public PostAdDurationDescription() {
        super("Post Ad - Duration_Description");
    }
}
