/*
 * Supplies the OAuth grant type, never null, and an optional user name and password.
 */
package ph.norravia.dependency.openapi;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public interface OAuthCredentialProvider {
    @NonNull
    String getGrantType();
    @Nullable
    String getUser();
    @Nullable
    String getPassword();
}
