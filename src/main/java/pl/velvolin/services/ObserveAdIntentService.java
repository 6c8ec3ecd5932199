/*
 * Toggles an ad's observed state on the server in the background and reports the outcome by
 * broadcast. startObserveAdService parcels the Ad into the intent. onHandleIntent picks add or
 * remove from the ad's current isObserved flag and calls CommunicationV2.changeObservedAd. On
 * success it syncs ObservedAdsManager with the returned id list and sends
 * BROADCAST_ACTION_OBSERVED. Server refusals and thrown errors both go out as
 * BROADCAST_ACTION_OBSERVED_ERROR, carrying either a message or an exception, plus the intended
 * direction and the ad id.
 */
package pl.velvolin.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import java.util.ArrayList;

import pl.norravia.android.tasks.model.TaskResponse;
import pl.velvolin.data.ad.Ad;
import pl.velvolin.data.net.responses.ObservedAdsResponse;
import pl.velvolin.helpers.managers.ObservedAdsManager;
import pl.velvolin.logic.CommunicationV2;
import pl.velvolin.logic.ErrorHelper;

import retrofit.RetrofitError;

public class ObserveAdIntentService extends IntentService {

  public static void startObserveAdService(Context context, Ad ad) {
    Intent intent = new Intent(context, ObserveAdIntentService.class);
    // The cast requires the Ad to be Parcelable at runtime; otherwise it throws ClassCastException
    // in the caller.
    intent.putExtra(INTENT_ARG_ADVERT, (Parcelable) ad);
    context.startService(intent);
  }

  public ObserveAdIntentService() {
    super(ObserveAdIntentService.class.getSimpleName());
  }

  @Override
  protected void onHandleIntent(Intent intent) {
    Ad ad = intent.getParcelableExtra(INTENT_ARG_ADVERT);

    // Without an ad in the intent, the ad is added to observed
    boolean addToObserved = ad != null ? !ad.isObserved : true;
    TaskResponse<ObservedAdsResponse> response = new TaskResponse<ObservedAdsResponse>();

    try {
      // With a null ad, ad.id throws NullPointerException. The generic catch turns this into an
      // error broadcast with a null ad id.
      response.data = CommunicationV2.changeObservedAd(
          addToObserved,
          ad.id
      );
      if (response.data.isSucceeded()) {
        if (response.data.countsData != null) {
          // Runs only when countsData is non-null. The raw cast requires observedAdsIds to be an
          // ArrayList at runtime.
          ObservedAdsManager.synchronize((ArrayList) response.data.observedAdsIds);
        }
        sendObservedBroadcast(addToObserved, ad.id);
      } else {
        sendObservedBroadcastError(response.data.message, addToObserved, ad.id);
      }

    } catch (RetrofitError er) {
      // The RetrofitError's message and cause are wrapped in a new Exception. errorCode is
      // computed, but only the exception goes into the broadcast.
      response.error = new Exception(er.getMessage(), er.getCause());
      response.errorCode = ErrorHelper.getStandardErrorCode(er.getCause());
      sendObservedBroadcastError(response.error, addToObserved, ad.id);
    } catch (Exception ex) {
      sendObservedBroadcastError(ex, addToObserved, ad != null ? ad.id : null);
    }

  }

  /**
   * Send broadcast - observed ad
   */
  private void sendObservedBroadcast(boolean isAddedToObserved, String adId) {
    Intent localIntent = new Intent();
    localIntent.setAction(BROADCAST_ACTION_OBSERVED);
    localIntent.putExtra(BROADCAST_EXTRA_ADDED_TO_OBSERVED, isAddedToObserved);
    localIntent.putExtra(BROADCAST_EXTRA_AD_ID, adId);
    sendBroadcast(localIntent);
  }

  /**
   * Send broadcast - observed ad error
   */
  private void sendObservedBroadcastError(Exception exception,
      boolean isAddedToObserved, String adId) {
    Intent localIntent = new Intent();
    localIntent.setAction(BROADCAST_ACTION_OBSERVED_ERROR);
    localIntent.putExtra(BROADCAST_EXTRA_ADDED_TO_OBSERVED, isAddedToObserved);
    localIntent.putExtra(BROADCAST_EXTRA_AD_ID, adId);
    // Exception is Serializable, so receivers read it back with getSerializableExtra.
    localIntent.putExtra(BROADCAST_EXTRA_EXCEPTION, exception);
    sendBroadcast(localIntent);
  }

  /**
   * Used when the server answered but reported failure. The message goes under
   * BROADCAST_EXTRA_ERROR_MESSAGE instead of an exception.
   */
  private void sendObservedBroadcastError(String errorMessage,
      boolean isAddedToObserved, String adId) {
    Intent localIntent = new Intent();
    localIntent.setAction(BROADCAST_ACTION_OBSERVED_ERROR);
    localIntent.putExtra(BROADCAST_EXTRA_ADDED_TO_OBSERVED, isAddedToObserved);
    localIntent.putExtra(BROADCAST_EXTRA_AD_ID, adId);
    localIntent.putExtra(BROADCAST_EXTRA_ERROR_MESSAGE, errorMessage);
    sendBroadcast(localIntent);
  }

  //Broadcast observed ad params
  public static final String INTENT_ARG_ADVERT = "advert_param";
  public static final String BROADCAST_ACTION_OBSERVED = "pl.velvolin.ad_observed_changed";
  public static final String BROADCAST_ACTION_OBSERVED_ERROR =
      "pl.velvolin.ad_observed_changed_error";
  public static final String BROADCAST_EXTRA_ADDED_TO_OBSERVED = "isAddedToObserved";
  public static final String BROADCAST_EXTRA_AD_ID = "changed_ad_id";
  public static final String BROADCAST_EXTRA_EXCEPTION = "exception";
  public static final String BROADCAST_EXTRA_ERROR_MESSAGE = "error_message";
}
