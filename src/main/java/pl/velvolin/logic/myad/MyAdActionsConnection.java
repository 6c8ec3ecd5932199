/*
 * Starts the refresh, activate and confirm requests for an ad id.
 */
package pl.velvolin.logic.myad;

public interface MyAdActionsConnection {

    void refreshAd(String adId);

    void activateAd(String adId);

    void confirmAd(String adId);
}
