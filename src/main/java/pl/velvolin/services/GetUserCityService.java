/*
 * Looks up city suggestions for the device's last cached location and reports the result as a
 * broadcast with action BROADCAST. The coordinates from LastLocationCacheableResponse go to
 * CommunicationV2.getCitySuggestions, and the result is stored through
 * UserManager.setUserLocation. READY is sent only if UserManager then holds a non-empty list.
 * Network and conversion errors are only printed, while any other exception sends ERROR with its
 * message under "error".
 */
package pl.velvolin.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import olx.modules.geolocation.data.datasource.cache.LastLocationCacheableResponse;
import olx.modules.geolocation.data.models.response.Coordinates;

import pl.velvolin.logic.CommunicationV2;
import pl.velvolin.logic.UserManager;

import retrofit.RetrofitError;
import retrofit.converter.ConversionException;

/**
 * Get City name by location.
 */
public class GetUserCityService extends IntentService {

  LastLocationCacheableResponse lastLocation;


  public GetUserCityService() {
    super("GetUserCityService");
  }

  @Override
  protected void onHandleIntent(Intent intent) {
    Intent localIntent = new Intent();
    localIntent.setAction(BROADCAST);

    try {
      lastLocation = new LastLocationCacheableResponse(this);
      Coordinates location = lastLocation.getData();
      // With no cached location the run ends silently, and neither READY nor ERROR is broadcast.
      if (location == null) {
        return;
      }
      double latitude = location.latitude;
      double longitude = location.longitude;

      try {
        UserManager.setUserLocation(
            CommunicationV2.getCitySuggestions(String.valueOf(latitude), String.valueOf(longitude)));
      } catch (ConversionException ex) {
        // Only logged; the run goes on to the UserManager check.
        ex.printStackTrace();
      } catch (RetrofitError er) {
        er.printStackTrace();
      }

      // The check reads the value stored in UserManager, not the return value of the call.
      if (UserManager.getUserLocation() != null && UserManager.getUserLocation().size() > 0) {
        localIntent.putExtra(STATUS, BROADCAST_READY);
        sendBroadcast(localIntent);
      }

    } catch (Exception e) {
      localIntent.putExtra(STATUS, BROADCAST_ERROR);
      localIntent.putExtra("error", e.getMessage());
      sendBroadcast(localIntent);
    }
  }

  public static void startService(Context context) {
    Intent intent = new Intent(context, GetUserCityService.class);
    context.startService(intent);
  }

  public static final String BROADCAST = "pl.tablica.GetUserCityService";
  public static final String BROADCAST_READY = "pl.tablica.GetUserCityService.READY";
  public static final String BROADCAST_ERROR = "pl.tablica.GetUserCityService.ERROR";
  public static final String STATUS = "status";
}
