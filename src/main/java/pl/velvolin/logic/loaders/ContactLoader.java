/*
 * Sends a contact form for an ad in the background. It maps the form into request parameters,
 * posts them with the ad id, and wraps the reply or the failure in a TaskResponse. A flag limits
 * each loader instance to a single send.
 */
package pl.velvolin.logic.loaders;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import java.util.HashMap;

import pl.norravia.android.tasks.model.TaskResponse;
import pl.velvolin.data.ContactForm;
import pl.velvolin.data.net.responses.ContactResponse;
import pl.velvolin.logic.CommunicationV2;

import retrofit.RetrofitError;

public class ContactLoader extends AsyncTaskLoader<TaskResponse<ContactResponse>>{

    /**
     * Error code set only when the failure is a RetrofitError; other exceptions leave the code
     * unset.
     */
    public static final int ERROR_CONNECTION = 1;

    private ContactForm contact;
    /**
     * Set on the first start and never reset, so this instance sends at most once.
     */
    private boolean sent;

    public ContactLoader(Context context, ContactForm contact) {
        super(context);
        this.contact = contact;
    }

    @Override
    public TaskResponse<ContactResponse> loadInBackground() {
        TaskResponse<ContactResponse> data = new TaskResponse<ContactResponse>();
        // Keys use the bracketed form the request expects, for example contact[email].
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("contact[txt]", contact.getText());
        params.put("contact[email]", contact.getSenderEmail());
        params.put("contact[captcha]", contact.getCaptcha());
        // The token key is sent only when the form has a token and is left out otherwise.
        if(contact.getToken() != null)
            params.put("contact[token]",contact.getToken());
        // Unlike the token, riak_key is always present in the request, as an empty string when the
        // form has none.
        if(contact.getRiakKey() == null){
            params.put("riak_key","");
        }else{
            params.put("riak_key",contact.getRiakKey());
        }
        try {
            ContactResponse response = CommunicationV2.sendContact(contact.getAdId(),params);
            data.data = response;
        } catch (Exception e) {
            data.error = e;
            // Only Retrofit failures get ERROR_CONNECTION; any other exception, such as one thrown
            // by the form getters, keeps only the exception.
            if(e instanceof RetrofitError){
                data.errorCode = ERROR_CONNECTION;
            }
        }
        return data;
    }

    @Override
    protected void onStartLoading() {
        // The message is sent once; a later start, as when the screen comes back while it is
        // being sent, leaves the running send to deliver its result.
        if (!sent) {
            sent = true;
            forceLoad();
        }
    }

}
