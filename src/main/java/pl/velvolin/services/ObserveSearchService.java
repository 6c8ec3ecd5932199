/*
 * Carries out observed-search operations on the server in the background, chosen by the int
 * MODE_KEY extra. OBSERVE saves a search from a parameter map, UNOBSERVE removes one by id or by
 * map, and NOTIFY and DONT_NOTIFY switch a search's alarm on or off. Each outcome is reported
 * twice: as a broadcast with action BROADCAST and a STATUS of BROADCAST_OK or BROADCAST_ERROR, and
 * as an EventBus event. The two startService overloads build the intent. A mode that matches none
 * of the four constants does nothing.
 */
package pl.velvolin.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import pl.velvolin.data.net.responses.ObservedSearchesResponse;
import pl.velvolin.logic.CommunicationV2;
import pl.velvolin.services.receivers.ObservedSearchReceiver;

public class ObserveSearchService extends IntentService {


  public ObserveSearchService() {
    super("ObserveSearchService");
  }

  @Override
  protected void onHandleIntent(Intent intent) {
    EventBus bus = EventBus.getDefault();
    Intent localIntent = new Intent();
    localIntent.setAction(BROADCAST);

    // A missing MODE_KEY reads as 0, which matches no mode, so such an intent is ignored.
    if (intent.getIntExtra(MODE_KEY, 0) == OBSERVE) {
      try {
        // The raw Map cast relies on the caller having stored a serializable map, as the
        // four-argument startService does with its HashMap.
        ObservedSearchesResponse result =
            CommunicationV2.addObservedSearch((Map) intent.getSerializableExtra(PARAMS_KEY));
        // A null response sends neither a broadcast nor an event.
        if (result != null) {
          if (result.isSucceeded()) {
            localIntent.putExtra(STATUS, BROADCAST_OK);
            // true marks an added search; the UNOBSERVE branch posts false.
            bus.post(new ObservedSearchReadyEvent(true));
          } else {
            localIntent.putExtra(STATUS, BROADCAST_ERROR);
            localIntent.putExtra(ERROR, result.getMessage());
            bus.post(new ObservedSearchErrorEvent(result.getMessage()));
          }
          this.sendBroadcast(localIntent);
        }
      } catch (Exception e) {
        localIntent.putExtra(STATUS, BROADCAST_ERROR);
        localIntent.putExtra(ERROR, e.getMessage());
        sendBroadcast(localIntent);
        bus.post(new ObservedSearchErrorEvent(e.getMessage()));
      }

    } else if (intent.getIntExtra(MODE_KEY, 0) == UNOBSERVE) {
      try {

        // A present, non-empty id takes precedence over the parameter map. With neither, no server
        // call is made, but success is still reported.
        if (intent.hasExtra(PARAMS_ID) && !TextUtils.isEmpty(intent.getStringExtra(PARAMS_ID))) {
          CommunicationV2.removeObservedSearch(intent.getStringExtra(PARAMS_ID));
        } else if (intent.hasExtra(PARAMS_KEY)) {
          CommunicationV2.removeObservedSearch((Map) intent.getSerializableExtra(PARAMS_KEY));
        }

        localIntent.putExtra(STATUS, BROADCAST_OK);
        // The reply carries MODE_KEY REMOVE, not the UNOBSERVE that started it. It also carries
        // PARAMS_ID, which is null when the removal went by map.
        localIntent.putExtra(PARAMS_ID, intent.getStringExtra(PARAMS_ID));
        localIntent.putExtra(MODE_KEY, REMOVE);
        sendBroadcast(localIntent);
        bus.post(new ObservedSearchReadyEvent(false));
      } catch (Exception e) {
        localIntent.putExtra(STATUS, BROADCAST_ERROR);
        localIntent.putExtra(ERROR, e.getMessage());
        sendBroadcast(localIntent);
        bus.post(new ObservedSearchErrorEvent(e.getMessage()));
      }
    } else if (intent.getIntExtra(MODE_KEY, 0) == NOTIFY) {
      try {

        // The id is not checked here; a null id is passed straight to changeSearchAlarm.
        CommunicationV2.changeSearchAlarm(intent.getStringExtra(PARAMS_ID), true);

        localIntent.putExtra(STATUS, BROADCAST_OK);
        localIntent.putExtra(PARAMS_ID, intent.getStringExtra(PARAMS_ID));
        localIntent.putExtra(MODE_KEY, NOTIFY);
        sendBroadcast(localIntent);
        bus.post(new ObservedSearchSearchAlarmChange(intent.getStringExtra(PARAMS_ID), true));
      } catch (Exception e) {
        localIntent.putExtra(STATUS, BROADCAST_ERROR);
        localIntent.putExtra(ERROR, e.getMessage());
        sendBroadcast(localIntent);
        bus.post(new ObservedSearchErrorEvent(e.getMessage()));
      }
    } else if (intent.getIntExtra(MODE_KEY, 0) == DONT_NOTIFY) {
      try {

        // Mirrors NOTIFY with the alarm flag false. The reply carries MODE_KEY DONT_NOTIFY, and
        // the event carries alarm false.
        CommunicationV2.changeSearchAlarm(intent.getStringExtra(PARAMS_ID), false);

        localIntent.putExtra(STATUS, BROADCAST_OK);
        localIntent.putExtra(PARAMS_ID, intent.getStringExtra(PARAMS_ID));
        localIntent.putExtra(MODE_KEY, DONT_NOTIFY);
        sendBroadcast(localIntent);
        bus.post(new ObservedSearchSearchAlarmChange(intent.getStringExtra(PARAMS_ID), false));
      } catch (Exception e) {
        localIntent.putExtra(STATUS, BROADCAST_ERROR);
        localIntent.putExtra(ERROR, e.getMessage());
        sendBroadcast(localIntent);
        bus.post(new ObservedSearchErrorEvent(e.getMessage()));
      }

    }
  }

  /**
   * Both extras are put even when their values are null, so hasExtra still finds them in
   * onHandleIntent.
   */
  public static void startService(Context context, int mode, HashMap<String, String> params, String id) {
    Intent intent = new Intent(context, ObserveSearchService.class);
    intent.putExtra(MODE_KEY, mode);
    intent.putExtra(PARAMS_KEY, params);
    intent.putExtra(PARAMS_ID, id);
    context.startService(intent);
  }


  /**
   * Leaves PARAMS_KEY out, so in UNOBSERVE mode an empty id leads to no server call.
   */
  public static void startService(Context context, int mode, String id) {
    Intent intent = new Intent(context, ObserveSearchService.class);
    intent.putExtra(MODE_KEY, mode);
    intent.putExtra(PARAMS_ID, id);
    context.startService(intent);
  }

  public static void stopService(Context context, ObservedSearchReceiver receiver) {
  }

  public static final String BROADCAST = "pl.tablica.ObserveSearchService";
  public static final String BROADCAST_ERROR = "pl.tablica.ObserveSearchService.ERROR";
  public static final String BROADCAST_OK = "pl.tablica.ObserveSearchService.READY";
  public static final String MODE_KEY = "mode";
  public static final String PARAMS_KEY = "params";
  public static final String PARAMS_ID = "id";
  public static final String STATUS = "status";
  public static final String ERROR = "error";

  /**
   * Mode values compared against MODE_KEY. REMOVE is only sent back in UNOBSERVE replies and is
   * never handled as an incoming mode.
   */
  public static final int OBSERVE = 1001;
  public static final int UNOBSERVE = 1002;
  public static final int NOTIFY = 1003;
  public static final int DONT_NOTIFY = 1004;
  public static final int REMOVE = 1005;

  /**
   * Posted when OBSERVE succeeds (true) and when UNOBSERVE completes without an exception (false).
   */
  public static class ObservedSearchReadyEvent {

    public boolean observed;

    public ObservedSearchReadyEvent(boolean observed) {
      this.observed = observed;
    }
  }

  public static class ObservedSearchErrorEvent {

    public String error;

    public ObservedSearchErrorEvent(String err) {
      this.error = err;
    }
  }

  /**
   * Posted after an alarm change completes without an exception, with the search id and the new
   * alarm state.
   */
  public static class ObservedSearchSearchAlarmChange {

    public String id;
    public boolean alarm;

    public ObservedSearchSearchAlarmChange(String id, boolean alarm) {
      this.id = id;
      this.alarm = alarm;
    }
  }
}
