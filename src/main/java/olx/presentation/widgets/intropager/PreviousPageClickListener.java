/*
 * Click handler that moves the intro fragment's pager back by one page, taking the current item
 * and setting the item before it.
 */
package olx.presentation.widgets.intropager;

import android.support.annotation.NonNull;
import android.view.View;

class PreviousPageClickListener implements View.OnClickListener {

    final IntroSliderFragment introSliderFragment;

    PreviousPageClickListener(IntroSliderFragment introSliderFragment) {
        this.introSliderFragment = introSliderFragment;
    }

    @Override
    public void onClick(@NonNull View view) {
        introSliderFragment.pager.setCurrentItem(introSliderFragment.pager.getCurrentItem() - 1);
    }
}
