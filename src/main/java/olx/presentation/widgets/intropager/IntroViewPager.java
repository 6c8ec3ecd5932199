package olx.presentation.widgets.intropager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager of the intro slider that can stop the user from moving forward, e.g. on a slide that
 * waits for an answer (the lock page).
 */
public class IntroViewPager extends ViewPager {

    private boolean mNextPagingEnabled = true;
    private int mLockPage = -1;

    public IntroViewPager(Context context) {
        super(context);
    }

    public IntroViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isNextPagingEnabled() {
        return mNextPagingEnabled;
    }

    public void setNextPagingEnabled(boolean nextPagingEnabled) {
        mNextPagingEnabled = nextPagingEnabled;
    }

    public int getLockPage() {
        return mLockPage;
    }

    public void setLockPage(int lockPage) {
        mLockPage = lockPage;
    }

    /**
     * Moving forward is ignored while next paging is disabled; moving back always works.
     */
    @Override
    public void setCurrentItem(int item) {
        if (mNextPagingEnabled || item < getCurrentItem()) {
            super.setCurrentItem(item);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return mNextPagingEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mNextPagingEnabled && super.onTouchEvent(event);
    }
}
