/*
 * Ninja page view named "Click P24 Send Form", using the base page's default params.
 */
package pl.velvolin.tracker.ninja.events;

public class P24SendForm extends BaseTrackablePage{

    public P24SendForm() {
        super("Click P24 Send Form");
    }
}
