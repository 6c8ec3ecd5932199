/*
 * Duration event built on BaseDurationEvent under the fixed name "Post Ad - Duration_Title".
 */
package pl.velvolin.tracker.mixpanel.events.postad;

import pl.velvolin.tracker.mixpanel.events.BaseDurationEvent;

public class PostAdDurationTitle extends BaseDurationEvent {
    public PostAdDurationTitle() {
        super("Post Ad - Duration_Title");
    }
}
