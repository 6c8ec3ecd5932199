/*
 * Exposes the application context and a factory for the activity-level reactivate subcomponent.
 */
package ph.norravia.modules.reactivate.dependency;

import android.content.Context;

public interface BaseReactivateComponent {

    ReactivateActivityComponent plusActivityComponent();

    Context context();
}
