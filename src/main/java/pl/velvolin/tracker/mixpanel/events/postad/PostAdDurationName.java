/*
 * Duration event built on BaseDurationEvent under the fixed name "Post Ad - Duration_Name".
 */
package pl.velvolin.tracker.mixpanel.events.postad;

import pl.velvolin.tracker.mixpanel.events.BaseDurationEvent;

public class PostAdDurationName extends BaseDurationEvent {
    public PostAdDurationName() {
        super("Post Ad - Duration_Name");
    }
}
