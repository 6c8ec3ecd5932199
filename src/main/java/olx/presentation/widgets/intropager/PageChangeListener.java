/*
 * Updates the intro fragment as pages are selected: it moves the indicator, turns forward paging
 * back on once the pager is off the lock page, and then refreshes the buttons. Scroll callbacks do
 * nothing.
 */
package olx.presentation.widgets.intropager;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {

    final IntroSliderFragment introSliderFragment;

    PageChangeListener(IntroSliderFragment introSliderFragment) {
        this.introSliderFragment = introSliderFragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (introSliderFragment.slidesNumber > 1) {
            introSliderFragment.mController.selectPosition(position);
        }
        // Forward paging is switched back on only when it is currently off and the current page is
        // not the lock page.
        if (!introSliderFragment.pager.isNextPagingEnabled() && introSliderFragment.pager.getCurrentItem() != introSliderFragment.pager.getLockPage()) {
            introSliderFragment.pager.setNextPagingEnabled(true);
        }
        introSliderFragment.setButtonState();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
