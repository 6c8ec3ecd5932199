package pl.velvolin.gcm;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.JobIntentService;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.urbanairship.UAirship;

import pl.velvolin.R;
import pl.velvolin.application.TablicaApplication;
import pl.velvolin.logic.CommunicationV2;

public class GcmRegisterIntentService extends JobIntentService {

    public static final boolean USE_INSTANCE_ID = false;

    private static final String TAG = "GcmRegistrationService";
    private static final String PUSHMODE_GCM = "gcm";
    private static final String PUSHMODE_C2DM = "c2dm";

    /**
     * From Android O, a background app must start this as a foreground service, and the service
     * then has to call startForeground, which onCreate does.
     */
    public static void start(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(new Intent(context, GcmRegisterIntentService.class));
        } else {
            context.startService(new Intent(context, GcmRegisterIntentService.class));
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The id is taken from the clock's last four digits, so it ranges from 0 to 9999. For
        // example, 1700000012345 % 10000 = 2345.
        int notificationId = (int) (System.currentTimeMillis() % 10000);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForeground(notificationId, new Notification.Builder(this).build());
        }
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        try {
            GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(UAirship.getApplicationContext());
            // register blocks on the network, which is acceptable because onHandleWork runs on a
            // background thread.
            String registrationId = gcm.register(getString(R.string.urban_airship_sender_id));

            // The token is stored locally only after the server accepts the binding, so a failed
            // bind keeps the old stored id.
            if (CommunicationV2.bindGCMToken(registrationId, PUSHMODE_C2DM)) {
                Gcm.storeRegistrationId(TablicaApplication.getContext(), registrationId);
            }
        } catch (Exception e) {
            // Failures are only logged, and nothing here retries.
            Log.d(TAG, "Failed to complete token refresh", e);
        }
    }
}
