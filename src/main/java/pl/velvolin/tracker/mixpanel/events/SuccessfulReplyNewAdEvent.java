/*
 * The event name is passed as a literal; only an item id is settable, and the inherited track is
 * used.
 */
package pl.velvolin.tracker.mixpanel.events;

public class SuccessfulReplyNewAdEvent extends BaseMixPanelEvent {
    public SuccessfulReplyNewAdEvent() {
        super("Successful Reply New Ad");
    }

    public SuccessfulReplyNewAdEvent setItemId(String itemId) {
        params.setItemId(itemId);

        return this;
    }
}
