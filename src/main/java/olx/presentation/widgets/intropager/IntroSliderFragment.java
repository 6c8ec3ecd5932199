/*
 * Builds an intro screen in code: a pager of the subclass's slide fragments filling the spare
 * height, above a bar with a previous button, the subclass's indicator and a next button.
 * onCreateView must run before setLockPage or setButtonState, because both read the pager and
 * buttons it creates. The page change and click listeners receive this fragment and can reach its
 * package-private pager, slide count and indicator. Button visibility is recomputed from the
 * current item and the pager's forward-paging flag.
 */
package olx.presentation.widgets.intropager;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.List;

import olx.presentation.R;

/**
 * Pages through intro slides with previous/next buttons and an indicator. Subclasses give the
 * slides and the indicator; a lock page stops forward paging until it is left.
 */
public abstract class IntroSliderFragment extends Fragment {

    IntroViewPager pager;
    int slidesNumber;
    IndicatorController mController;
    private Button mPreviousButton;
    private Button mNextButton;

    /**
     * The slides, in order.
     */
    @NonNull
    protected abstract List<Fragment> getSlides();

    /**
     * The indicator shown between the buttons.
     */
    @NonNull
    protected abstract IndicatorController getIndicatorController();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The list is read once, and the adapter hands back these same fragment instances.
        // FragmentPagerAdapter only asks for one when the child fragment manager holds none for
        // that position.
        final List<Fragment> slides = getSlides();
        slidesNumber = slides.size();

        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);

        pager = new IntroViewPager(getContext());
        pager.setId(R.id.introPager);
        pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return slides.get(position);
            }

            @Override
            public int getCount() {
                return slides.size();
            }
        });
        pager.addOnPageChangeListener(new PageChangeListener(this));
        // Height 0 with weight 1 lets the pager fill whatever height the bottom bar leaves.
        root.addView(pager, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout bottomBar = new LinearLayout(getContext());
        bottomBar.setOrientation(LinearLayout.HORIZONTAL);
        bottomBar.setGravity(Gravity.CENTER_VERTICAL);

        mPreviousButton = new Button(getContext());
        mPreviousButton.setText(R.string.intro_previous);
        mPreviousButton.setOnClickListener(new PreviousPageClickListener(this));
        bottomBar.addView(mPreviousButton);

        mController = getIndicatorController();
        View indicator = mController.newInstance(getContext());
        bottomBar.addView(indicator, new LinearLayout.LayoutParams(
                0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        mController.initialize(slidesNumber);

        mNextButton = new Button(getContext());
        mNextButton.setText(R.string.intro_next);
        mNextButton.setOnClickListener(new NextPageClickListener(this));
        bottomBar.addView(mNextButton);

        root.addView(bottomBar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // With zero or one slide, no indicator position is selected. With three slides, position 0
        // is marked to match the pager's first item.
        if (slidesNumber > 1) {
            mController.selectPosition(0);
        }
        setButtonState();
        return root;
    }

    /**
     * Stops forward paging on the given slide; it is allowed again once another slide shows.
     */
    public void setLockPage(int lockPage) {
        pager.setLockPage(lockPage);
        // Only the current slide is checked; if the user is on another slide, forward paging stays
        // as it is. While paging is disabled the pager ignores all swipes, though setCurrentItem
        // still accepts a lower index.
        if (pager.getCurrentItem() == lockPage) {
            pager.setNextPagingEnabled(false);
        }
        setButtonState();
    }

    /**
     * Previous shows after the first slide, next before the last one while forward paging is
     * allowed.
     */
    void setButtonState() {
        // With three slides and current item 0, previous is hidden and next is shown if forward
        // paging is on; at item 2 next hides. INVISIBLE keeps each button's space, so the weighted
        // indicator does not shift.
        int current = pager.getCurrentItem();
        mPreviousButton.setVisibility(current > 0 ? View.VISIBLE : View.INVISIBLE);
        mNextButton.setVisibility(current < slidesNumber - 1 && pager.isNextPagingEnabled()
                ? View.VISIBLE : View.INVISIBLE);
    }
}
