/*
 * On track(), sends the minutes elapsed since the instance was constructed.
 */
package pl.velvolin.tracker.mixpanel.events.chat;

import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class ChatDurationEvent extends BaseMixPanelEvent {

    public ChatDurationEvent() {
        super("Chat - Time Spent");
    }

    /**
     * Set when the instance is created, so timing starts at construction rather than at any later
     * call.
     */
    long startTime = System.currentTimeMillis();

    @Override
    public void track() {
        long endTime = System.currentTimeMillis();
        // Whole seconds are cut off before dividing by 60f, so 90500 ms gives 90 and then 1.5.
        float duration = (endTime - startTime) / 1000 / 60f;
        params.setDuration(duration);
        super.track();
    }
}
