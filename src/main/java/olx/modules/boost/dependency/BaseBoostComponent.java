/*
 * Exposes the Context and the factory for the boost activity subcomponent.
 */
package olx.modules.boost.dependency;

import android.content.Context;

public interface BaseBoostComponent {
    Context context();

    BoostActivityComponent plusActivityComponent();
}
