package ph.norravia.dependency.geolocation;

import olx.modules.geolocation.presentation.events.LastLocationEvent;

import pl.velvolin.application.TablicaApplication;
import pl.velvolin.services.GetUserCityService;

/**
 * Handlers named onEventMainThread are delivered on the main thread by the event bus.
 */
public class OlxPhGeolocationEventListener {

    /**
     * A newly found location is cached by LastLocationService before this event is posted, so the
     * city lookup reads it from there.
     */
    public void onEventMainThread(LastLocationEvent event) {
        if (!event.hasError()) {
            GetUserCityService.startService(TablicaApplication.getApp());
        }
    }
}
