/*
 * Declares what a redemption component exposes: an app Context and fragment-scoped subcomponents.
 */
package olx.modules.redemption.dependency;

import android.content.Context;

public interface BaseRedemptionComponent {

    Context context();

    RedemptionActivityComponent plusActivityComponent();
}
