package pl.velvolin.logic.loaders.myolx.settings;

import android.content.Context;

import pl.velvolin.data.net.responses.BaseResponseWithErrors;
import pl.velvolin.logic.CommunicationV2;
import pl.velvolin.logic.loaders.BaseLoader;

/**
 * Sets a new password; setData before the load starts. rules is null when the form has no rules.
 */
public class PasswordChangeLoader extends BaseLoader<BaseResponseWithErrors> {

    private String password;
    private String password2;
    private Boolean rules;

    public PasswordChangeLoader(Context context) {
        super(context);
    }

    public void setData(String password, String password2, Boolean rules) {
        this.password = password;
        this.password2 = password2;
        this.rules = rules;
    }

    @Override
    public BaseResponseWithErrors workInBackground() throws Exception {
        return CommunicationV2.changePassword(password, password2, rules);
    }
}
