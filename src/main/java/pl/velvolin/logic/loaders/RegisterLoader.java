/*
 * Registers an account in the background with an email, two password entries and a default name,
 * all captured at construction, while BaseLoader wraps the response or the failure.
 */
package pl.velvolin.logic.loaders;

import android.content.Context;

import pl.velvolin.data.net.responses.RegisterResponse;
import pl.velvolin.logic.CommunicationV2;

public class RegisterLoader extends BaseLoader<RegisterResponse> {

    private static final String TAG = RegisterLoader.class.getSimpleName();
    private String email;

    private String password, rules, password2, defaultName;

    public RegisterLoader(Context context, String mail, String pass, String pass2, String name) {
        super(context);
        this.email = mail;
        this.password = pass;
        this.password2 = pass2;
        this.defaultName = name;
    }

    @Override
    public RegisterResponse workInBackground() throws Exception {
        // The loader does not check that the two passwords match; both go into the request as
        // given.
        return CommunicationV2.register(email, password, password2, defaultName);
    }
}
