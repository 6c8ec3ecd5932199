/*
 * Duration event built on BaseDurationEvent under the fixed name "Post Ad - Duration_Price".
 */
package pl.velvolin.tracker.mixpanel.events.postad;

import pl.velvolin.tracker.mixpanel.events.BaseDurationEvent;

public class PostAdDurationPrice extends BaseDurationEvent {
    public PostAdDurationPrice() {
        super("Post Ad - Duration_Price");
    }
}
