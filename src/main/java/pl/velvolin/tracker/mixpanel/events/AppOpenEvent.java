/*
 * Builds the app-open event: each setter writes one field into the shared parameter builder and
 * returns this, so calls chain before track().
 */
package pl.velvolin.tracker.mixpanel.events;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AppOpenEvent extends BaseMixPanelEvent {

    private final static String eventName = "App_open";

    public AppOpenEvent(){
        super(eventName);
    }

    public AppOpenEvent setCountryIdOlx(Integer countryId){
        this.params.setCountryIdOlx(countryId);
        return this;
    }

    public AppOpenEvent setCityIdOlx(Integer cityId){
        this.params.setCityIdOlx(cityId);
        return this;
    }

    /**
     * Stores the first-launch time as text in month/day/year:hour:minute:second form, using the
     * device's default locale and time zone, not as a Date.
     */
    public AppOpenEvent setFirstAppLaunchDate(Date firstAppLaunchDate){
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy:HH:mm:ss");
        this.params.setFirstAppLaunchDate(sdf.format(firstAppLaunchDate));
        return this;
    }

    public AppOpenEvent setFirstAppLaunch(Boolean firstAppLaunch){
        this.params.setFirstAppLaunch(firstAppLaunch);
        return this;
    }

    public AppOpenEvent setPlatform(String platform){
        this.params.setPlatform(platform);
        return this;
    }

    public AppOpenEvent setStorageAvailable(String storageAvailable){
        this.params.setStorageAvailable(storageAvailable);
        return this;
    }

    /**
     * The source of the app open is kept in its own field, separate from the tap source field that
     * other events use.
     */
    public AppOpenEvent setAppOpenSource(String source){
        this.params.setAppOpenSource(source);
        return this;
    }
}
