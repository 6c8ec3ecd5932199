/*
 * Duration event built on BaseDurationEvent under the fixed name "Post Ad - Duration_Category".
 */
package pl.velvolin.tracker.mixpanel.events.postad;

import pl.velvolin.tracker.mixpanel.events.BaseDurationEvent;

public class PostAdDurationCategory extends BaseDurationEvent {
    public PostAdDurationCategory() {
        super("Post Ad - Duration_Category");
    }
}
