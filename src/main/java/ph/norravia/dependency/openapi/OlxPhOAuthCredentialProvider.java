/*
 * Credential provider with a fixed partner grant type; user name and password are read from
 * LoginManager, using the stored Context, each time they are requested.
 */
package ph.norravia.dependency.openapi;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import pl.velvolin.helpers.managers.LoginManager;

public class OlxPhOAuthCredentialProvider implements OAuthCredentialProvider{
    private Context mContext;

    public OlxPhOAuthCredentialProvider(Context context) {
        mContext = context;
    }

    @NonNull
    @Override
    public String getGrantType() {
        // With this value, generateOAuthBuilder sends the request credentials as partner code and
        // secret.
        return "partner";
    }

    @Nullable
    @Override
    public String getUser() {
        return LoginManager.getUser(mContext);
    }

    @Nullable
    @Override
    public String getPassword() {
        return LoginManager.getPassword(mContext);
    }
}
