/*
 * Event "Tap User Card" whose chained setters put view source, tap source, seller rating and
 * description into the inherited params. track() runs base tracking first, then reports the same
 * eventName to GATracker.
 */
package pl.velvolin.tracker.mixpanel.events.profile;

import pl.velvolin.tracker.GATracker;
import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class TapUserCardEvent extends BaseMixPanelEvent {
    public TapUserCardEvent() {
        super("Tap User Card");
    }

    public TapUserCardEvent setViewSource(String viewSource) {
        params.setViewSource(viewSource);
        return this;
    }

    public TapUserCardEvent setTapSource(String tapSource) {
        params.setTapSource(tapSource);
        return this;
    }

    public TapUserCardEvent setSellerRating(String sellerRating) {
        params.setSellerRating(sellerRating);
        return this;
    }

    /**
     * Takes a plain String, so a caller using the nested enum passes its getValue() result.
     */
    public TapUserCardEvent setDescription(String description) {
        params.setDescription(description);
        return this;
    }

    /**
     * Maps constants to description texts, e.g. myusercard.getValue() gives "my usercard" with a
     * space, while p24 gives "p24".
     */
    public enum description{
        p24("p24"),
        myusercard("my usercard"),
        usercard("usercard");

        String type;

        description(String type) {
            this.type = type;
        }

        public String getValue() {
            return type;
        }
    }

    @Override
    public void track() {
        super.track();
        GATracker.trackEvent(eventName);
    }
}
