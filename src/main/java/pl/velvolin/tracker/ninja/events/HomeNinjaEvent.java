/*
 * Ninja page view named "home", tracked through BaseTrackablePage with its default params.
 */
package pl.velvolin.tracker.ninja.events;

public class HomeNinjaEvent extends BaseTrackablePage {

    public HomeNinjaEvent() {
        super("home");
    }
}
