/*
 * Times an event from construction or the last start() call and adds the elapsed seconds as its
 * duration on track().
 */
package pl.velvolin.tracker.mixpanel.events;

public class BaseDurationEvent extends BaseMixPanelEvent {
    protected long startTime = 0;

    public BaseDurationEvent(String eventName) {
        super(eventName);
        start();
    }

    public BaseDurationEvent start() {
        startTime = System.currentTimeMillis();
        return this;
    }

    /**
     * Elapsed milliseconds divided by 1000, e.g. 2500 ms gives 2.5.
     */
    public float getTimeSeconds() {
        return (System.currentTimeMillis() - startTime) / 1000f;
    }

    public void track() {
        params.setDuration(getTimeSeconds());
        super.track();
    }
}
