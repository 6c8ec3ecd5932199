/*
 * Exposes the application Context and a factory method that returns a new activity-level
 * subcomponent.
 */
package ph.norravia.modules.p24.dependency;

import android.content.Context;

public interface BaseP24Component {

    Context context();

    P24ActivityComponent plusActivityComponent();

}
