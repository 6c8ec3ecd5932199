/*
 * Exposes a Context and opens the fragment-scoped UserProfileActivityComponent subcomponent.
 */
package olx.modules.userprofile.dependency;

import android.content.Context;

public interface BaseUserProfileComponent {

    UserProfileActivityComponent plusActivityComponent();

    Context context();

}
