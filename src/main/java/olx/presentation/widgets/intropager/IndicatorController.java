/*
 * Contract for a slide indicator: build its view, set the slide count, mark the selected position,
 * and set selected and unselected colours.
 */
package olx.presentation.widgets.intropager;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

public interface IndicatorController {

    void initialize(int slidesNumber);

    void selectPosition(int position);

    void setSelectedIndicatorColor(int color);

    void setUnselectedIndicatorColor(int color);

    View newInstance(@NonNull Context context);

}
