/*
 * Implements a quick-return effect for a list: scrolling down hides a header and a floating
 * button, and scrolling up or reaching the top shows them again. Each onScroll estimates the
 * list's scroll offset, adds the change to a delta clamped to a small threshold, and sets a
 * Rebound spring's target to 0 (shown) or 1 (hidden). The spring calls back onSpringUpdate, which
 * turns its current value into translations of the two views. An optional extra listener receives
 * every scroll callback before this logic runs.
 */
package pl.velvolin.fragments.behaviours;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;

import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringListener;
import com.facebook.rebound.SpringSystem;

import pl.norravia.android.util.ViewUtils;

public class AdListQuickReturnBehaviour implements AbsListView.OnScrollListener, SpringListener {

    private AbsListView.OnScrollListener mExtraScrollListener;
    private View mHeaderView;
    private int mHeaderOffset;
    private View mFloatingButtonView;
    private SpringSystem mSpringSystem;
    private Spring mSpring;

    private static final boolean HIDE_HEADER_GAP = true;
    private static final int SCROLL_THRESHOLD_DP = 2;
    private int mScrollThreshold;
    private int mPrevScrollY = 0;
    /**
     * Positive when the content moves back toward the top; clamped to plus or minus
     * mScrollThreshold, so a reversal needs only one threshold's worth of movement to count.
     */
    private int mScrollDelta = 0;

    /**
     * headerOffset is given in dp and stored in pixels. Overshoot clamping ends the spring at its
     * target instead of letting it swing past 0 or 1.
     */
    private AdListQuickReturnBehaviour(Builder builder) {
        mExtraScrollListener = builder.mExtraScrollListener;
        mHeaderView = builder.mHeaderView;
        mFloatingButtonView = builder.mFloatingButtonView;
        mHeaderOffset = (int) ViewUtils.convertDpToPixel(builder.mHeaderOffset, builder.mContext);
        mSpringSystem = SpringSystem.create();
        mSpring = mSpringSystem.createSpring();
        mSpring.setOvershootClampingEnabled(true);
        mSpring.addListener(this);
        mScrollThreshold = (int) ViewUtils.convertDpToPixel(SCROLL_THRESHOLD_DP, builder.mContext);
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    public static final class Builder {

        private Context mContext;
        private AbsListView.OnScrollListener mExtraScrollListener;
        private View mHeaderView;
        private int mHeaderOffset;
        private View mFloatingButtonView;

        private Builder(Context context) {
            mContext = context;
        }

        public Builder extraScrollListener(AbsListView.OnScrollListener extraScrollListener) {
            mExtraScrollListener = extraScrollListener;
            return this;
        }

        public Builder headerView(View headerView) {
            mHeaderView = headerView;
            return this;
        }

        public Builder floatingButtonView(View floatingButtonView) {
            mFloatingButtonView = floatingButtonView;
            return this;
        }

        public Builder headerOffset(int headerOffset) {
            mHeaderOffset = headerOffset;
            return this;
        }

        public AdListQuickReturnBehaviour build() {
            return new AdListQuickReturnBehaviour(this);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (mExtraScrollListener != null)
            mExtraScrollListener.onScrollStateChanged(view, scrollState);

        // Resetting at rest makes each new gesture cross the threshold again before a direction
        // counts.
        if (scrollState == SCROLL_STATE_IDLE) {
            mScrollDelta = 0;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        if (mExtraScrollListener != null)
            mExtraScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);

        int scrollY = getScrollY(view);
        mScrollDelta += mPrevScrollY - scrollY;
        // Example: threshold 4 px, previous 100, now 110: the delta drops by 10 and is clamped to
        // -4, which enters the hide branch.
        mScrollDelta = Math.max(-mScrollThreshold, Math.min(mScrollThreshold, mScrollDelta));

        if (mScrollDelta <= -mScrollThreshold) {
            // scrolling down - hide header unless still within the header area
            if (scrollY <= mHeaderOffset) {
                mSpring.setEndValue(0);
            } else {
                mSpring.setEndValue(1);
            }
        } else if (mScrollDelta >= mScrollThreshold || scrollY < mHeaderOffset) {
            // scrolling up or close to the very top - show header
            mSpring.setEndValue(0);
        }
        mPrevScrollY = scrollY;
    }

    @Override
    public void onSpringUpdate(Spring spring) {
        // 0 means fully shown and 1 fully hidden; alphaFraction is the reverse, floored at 0.
        final float visibilityFraction = (float) spring.getCurrentValue();
        final float alphaFraction = Math.max(1f - visibilityFraction, 0f);
        if (mFloatingButtonView != null) {
            // The button slides down by up to 1.5 times its height and is removed from layout only
            // when fully hidden.
            mFloatingButtonView
                    .setVisibility(alphaFraction == 0f ? View.GONE : View.VISIBLE);
            mFloatingButtonView
                    .setTranslationY(visibilityFraction * (mFloatingButtonView.getHeight() * 1.5f));
        }
        if (mHeaderView != null) {
            // Example with a 100 px offset: value 0 gives 0, value 0.5 gives -50 and value 1 gives
            // -100, so the header moves up by its offset as it hides.
            mHeaderView.setTranslationY(mHeaderOffset * alphaFraction - (HIDE_HEADER_GAP ? mHeaderOffset : 0));
        }
    }

    @Override
    public void onSpringAtRest(Spring spring) {
    }

    @Override
    public void onSpringActivate(Spring spring) {
    }

    @Override
    public void onSpringEndStateChange(Spring spring) {
    }

    /**
     * Assumes every row is as tall as the first visible child: position times that height plus how
     * far the child's top sits above the list. Example: position 3, height 100, top -40 gives 340.
     * An empty list gives 0.
     */
    static int getScrollY(AbsListView view) {
        int scrollY = 0;
        View child = view.getChildAt(0);
        if (child != null) {
            int firstVisiblePosition = view.getFirstVisiblePosition();
            int top = -child.getTop();
            scrollY = firstVisiblePosition * child.getHeight() + top;
        }
        return scrollY;
    }
}
