/*
 * Runs a registration call off the main thread and hands its outcome to the loader framework.
 * loadInBackground normalises the phone number, registers, and packs either the reply or the
 * thrown exception into one TaskResponse. deliverResult keeps that response so onStartLoading can
 * hand it back instead of registering again.
 */
package ph.norravia.modules.registration.loaders;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import ph.norravia.modules.registration.data.models.request.OLXAppRegistrationRequestModel;

import pl.norravia.android.tasks.model.TaskResponse;
import pl.velvolin.data.net.responses.RegisterResponse;
import pl.velvolin.logic.CommunicationV2;
import pl.velvolin.utils.ContactUtils;

public class RegisterLoader extends AsyncTaskLoader<TaskResponse<RegisterResponse>>{
    private OLXAppRegistrationRequestModel model;
    private TaskResponse<RegisterResponse> result;

    public RegisterLoader(Context context, OLXAppRegistrationRequestModel requestModel) {
        super(context);
        model = requestModel;
    }

    @Override
    public TaskResponse<RegisterResponse> loadInBackground() {
        TaskResponse<RegisterResponse> response = new TaskResponse<>();
        try {
            // The formatted number is written back into the request model, so later reads of
            // model.phone see the normalised form.
            model.phone = ContactUtils.formatMobileNumber(model.phone);
            response.data = CommunicationV2.register(model.phone, model.password, model.passwordConfirmation, model.name);
        } catch (Exception e) {
            // Any failure, including one from formatting, is returned in error rather than thrown,
            // and data is not assigned.
            response.error = e;
        }
        return response;
    }

    @Override
    public void deliverResult(TaskResponse<RegisterResponse> data) {
        result = data;
        super.deliverResult(data);
    }

    @Override
    protected void onStartLoading() {
        // A register request is sent only when no earlier result exists; otherwise that result is reused.
        if (result != null) {
            deliverResult(result);
        } else {
            forceLoad();
        }
    }
}
