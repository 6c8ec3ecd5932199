/*
 * Click handler that moves the intro fragment's pager forward by one page, taking the current item
 * and setting the item after it.
 */
package olx.presentation.widgets.intropager;

import android.support.annotation.NonNull;
import android.view.View;

class NextPageClickListener implements View.OnClickListener {

    final IntroSliderFragment introSliderFragment;

    NextPageClickListener(IntroSliderFragment introSliderFragment) {
        this.introSliderFragment = introSliderFragment;
    }

    @Override
    public void onClick(@NonNull View view) {
        introSliderFragment.pager.setCurrentItem(introSliderFragment.pager.getCurrentItem() + 1);
    }
}
