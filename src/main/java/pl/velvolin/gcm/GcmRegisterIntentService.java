/*
 * Gets a push registration id from GoogleCloudMessaging, sends it to the server, and saves it on
 * the device only when the server accepts it. The work runs in a JobIntentService, away from the
 * main thread.
 */
package pl.velvolin.gcm;

import android.content.Context;
import android.content.Intent;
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
     * JobIntentService needs the same job id every time work is queued for this service class.
     */
    private static final int JOB_ID = 1000;

    /**
     * The work is enqueued as a JobIntentService expects; from Android O the job scheduler runs it.
     */
    public static void start(Context context) {
        enqueueWork(context, GcmRegisterIntentService.class, JOB_ID, new Intent(context, GcmRegisterIntentService.class));
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        try {
            GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(UAirship.getApplicationContext());
            // register blocks until it returns an id, which is fine on the worker thread that runs
            // this method.
            String registrationId = gcm.register(getString(R.string.urban_airship_sender_id));

            // A false result leaves the stored id as it was, so the old value stays in place.
            if (CommunicationV2.bindGCMToken(registrationId, PUSHMODE_C2DM)) {
                Gcm.storeRegistrationId(TablicaApplication.getContext(), registrationId);
            }
        } catch (Exception e) {
            Log.d(TAG, "Failed to complete token refresh", e);
        }
    }
}
