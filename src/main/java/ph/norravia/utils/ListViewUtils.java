/*
 * Scrolls a list so that a given adapter position sits at the top, first smoothly and then
 * exactly, and maps adapter positions to their visible child views.
 */
package ph.norravia.utils;

import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

public class ListViewUtils {

    /**
     * The listener is installed before the scroll is posted, so it sees the scroll start and end.
     * When scrolling goes idle it removes itself and posts setSelection, which snaps to the exact
     * position if the smooth scroll did not land on it. All of this is skipped when the child's
     * top is 0, or when the child sits below the top and the list cannot scroll further down.
     */
    public static void smoothScrollToPosition(final AbsListView view, final int position) {
        View child = getChildAtPosition(view, position);
        // There's no need to scroll if child is already at top or view is already scrolled to its end
        if (child == null || ((child.getTop() != 0) && (child.getTop() <= 0 || view.canScrollVertically(1)))) {
            view.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(final AbsListView view, int scrollState) {
                    if (scrollState == SCROLL_STATE_IDLE) {
                        view.setOnScrollListener(null);
                        // Jump to the exact position once scrolling has stopped
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                view.setSelection(position);
                            }
                        });
                    }
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                }
            });
            // Perform scrolling to position
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    view.smoothScrollToPositionFromTop(position, 0);
                }
            });
        }
    }

    public static View getChildAtPosition(final AdapterView view, final int position) {
        // Child views exist only for visible rows, so the index is relative to the first one:
        // first visible 10 and position 12 give child 2. Rows that are off screen give null.
        final int index = position - view.getFirstVisiblePosition();
        if ((index >= 0) && (index < view.getChildCount())) {
            return view.getChildAt(index);
        } else {
            return null;
        }
    }
}
