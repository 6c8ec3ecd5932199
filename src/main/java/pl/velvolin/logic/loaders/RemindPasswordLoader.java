/*
 * Runs the password-reminder request off the main thread and hands the outcome to the loader
 * framework as a TaskResponse. The constructor stores the email and both password values, and each
 * start forces a fresh load. loadInBackground turns any thrown exception into the response's error
 * instead of letting it escape.
 */
package pl.velvolin.logic.loaders;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;
import android.util.Log;

import pl.norravia.android.tasks.model.TaskResponse;
import pl.velvolin.data.net.responses.RemindPasswordResponse;
import pl.velvolin.logic.CommunicationV2;
import pl.velvolin.utils.ContactUtils;

public class RemindPasswordLoader extends AsyncTaskLoader<TaskResponse<RemindPasswordResponse>> {

    private static final String TAG = RemindPasswordLoader.class.getSimpleName();
    private String email;
    private String password;
    private String password2;

    public RemindPasswordLoader(final Context context, final String email, final String password, final String password2) {
        super(context);
        this.email = email;
        this.password = password;
        this.password2 = password2;
    }

    @Override
    public TaskResponse<RemindPasswordResponse> loadInBackground() {
        TaskResponse<RemindPasswordResponse> data = new TaskResponse<>();

        try {
            Log.d(TAG, email);
            // The email value is passed through ContactUtils.formatMobileNumber before the
            // request, and the field keeps the rewritten form, so a repeated load starts from the
            // already formatted value.
            email = ContactUtils.formatMobileNumber(email);
            data.data = CommunicationV2.reminPassword(email, password, password2);
        } catch (final Exception e) {
            data.error = e;
        }

        return data;
    }

    @Override
    protected void onStartLoading() {
        forceLoad();
    }
}
