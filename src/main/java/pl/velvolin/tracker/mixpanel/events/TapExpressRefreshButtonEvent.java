/*
 * Records a tap on the refresh button with ad and category ids; there is no track override, so the
 * inherited track sends it.
 */
package pl.velvolin.tracker.mixpanel.events;

public class TapExpressRefreshButtonEvent extends BaseMixPanelEvent {
    protected String referrer;

    public TapExpressRefreshButtonEvent() {
        super("Tap Refresh Button");
    }

    public TapExpressRefreshButtonEvent setTapSource(String source) {
        params.setTapSource(source);
        // Also copied into the protected referrer field, which subclasses can read.
        this.referrer = source;

        return this;
    }

    public TapExpressRefreshButtonEvent setAdid(String adId) {
        params.setAdId(adId);

        return this;
    }

    public TapExpressRefreshButtonEvent setCategoryId(String categoryId) {
        params.setCategory(categoryId);

        return this;
    }
}
