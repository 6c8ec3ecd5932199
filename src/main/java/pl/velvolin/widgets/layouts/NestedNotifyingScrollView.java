/*
 * A NestedScrollView that passes every scroll offset change to a list of registered listeners and
 * can stop focus requests from reaching its children. Each constructor sets up the listener list
 * and the focus flag the same way, with focusing allowed by default.
 */
package pl.velvolin.widgets.layouts;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

public class NestedNotifyingScrollView extends NestedScrollView {

    public interface OnScrollChangedListener{
        void onScrollChanged(NestedScrollView scrollView, int l, int t, int oldl, int oldt);
    }

    private List<OnScrollChangedListener> mOnScrollChangedListener;
    private boolean allowFocusingChildren;

    public NestedNotifyingScrollView(Context context) {
        super(context);
        mOnScrollChangedListener = new ArrayList<>();
        allowFocusingChildren = true;
    }

    public NestedNotifyingScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mOnScrollChangedListener = new ArrayList<>();
        allowFocusingChildren = true;
    }

    public NestedNotifyingScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mOnScrollChangedListener = new ArrayList<>();
        allowFocusingChildren = true;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Listeners run in the order they were added, after the superclass has handled the change;
        // adding one twice makes it run twice.
        for (OnScrollChangedListener listener : mOnScrollChangedListener) {
            listener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }



    public void addOnScrollChangedListener(OnScrollChangedListener listener) {
        mOnScrollChangedListener.add(listener);
    }

    /**
     * There is no per-listener removal; this empties the whole list.
     */
    public void clearOnScrollChangeListeners() {
        mOnScrollChangedListener.clear();
    }

    public void setAllowFocusingChildren(boolean allowFocusingChildren) {
        this.allowFocusingChildren = allowFocusingChildren;
    }

    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        // When focusing is blocked, returning true reports the request as handled, so no child is
        // asked to take focus.
        if (allowFocusingChildren) {
            return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
        }
        return true;
    }
}
