/*
 * Exposes the Context binding and a factory for the activity-level subcomponent.
 */
package olx.modules.facebook.dependency;

import android.content.Context;

public interface BaseFacebookComponent {

    Context context();

    FacebookActivityComponent plusActivityComponent();
}
