// Stand-in for getkeepsafe TapTargetView (com.getkeepsafe.taptargetview): the served 1.13.3 needs androidx.
package com.getkeepsafe.taptargetview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.text.TextPaint;

/**
 * A simple overlay over the whole window: the window is dimmed, an outer circle and a target circle are drawn
 * around the target view with its icon and the title beside it. A tap on the target circle calls the listener;
 * a tap elsewhere dismisses the overlay when the target is cancelable.
 */
public class TapTargetView extends View {

    public static class Listener {
        /** Dismisses the overlay. */
        public void onTargetClick(TapTargetView view) {
            view.dismiss(true);
        }
    }

    private final ViewGroup mParent;
    private final TapTarget mTarget;
    private final Listener mListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mTargetBounds = new Rect();
    private final int[] mLocation = new int[2];
    private final float mDensity;

    private TapTargetView(Context context, ViewGroup parent, TapTarget target, Listener listener) {
        super(context);
        mParent = parent;
        mTarget = target;
        mListener = listener != null ? listener : new Listener();
        mDensity = context.getResources().getDisplayMetrics().density;
        mTextPaint.setColor(0xFFFFFFFF);
        mTextPaint.setTextSize(20 * mDensity);
        setClickable(true);
    }

    public static TapTargetView showFor(Activity activity, TapTarget target, Listener listener) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        TapTargetView view = new TapTargetView(activity, decor, target, listener);
        decor.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    public void dismiss(boolean tappedTarget) {
        // Removes the overlay at once and ignores tappedTarget; the library animates it out and
        // tells the listener through onTargetDismissed.
        mParent.removeView(this);
    }

    private int color(int colorRes, int fallback) {
        return colorRes != 0 ? ContextCompat.getColor(getContext(), colorRes) : fallback;
    }

    private void updateTargetBounds() {
        int[] own = new int[2];
        getLocationOnScreen(own);
        mTarget.view.getLocationOnScreen(mLocation);
        int left = mLocation[0] - own[0];
        int top = mLocation[1] - own[1];
        mTargetBounds.set(left, top, left + mTarget.view.getWidth(), top + mTarget.view.getHeight());
    }

    private float targetRadius() {
        return Math.max(44 * mDensity, Math.max(mTargetBounds.width(), mTargetBounds.height()) / 2f + 8 * mDensity);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        updateTargetBounds();
        canvas.drawColor(color(mTarget.dimColorRes, 0x80000000));
        float cx = mTargetBounds.exactCenterX();
        float cy = mTargetBounds.exactCenterY();
        float radius = targetRadius();
        mPaint.setColor(color(mTarget.outerCircleColorRes, 0xFF3F51B5));
        canvas.drawCircle(cx, cy, radius * 4, mPaint);
        mPaint.setColor(color(mTarget.targetCircleColorRes, 0xFFFFFFFF));
        canvas.drawCircle(cx, cy, radius, mPaint);
        if (mTarget.icon != null) {
            int half = (int) Math.min(radius / 2, 12 * mDensity);
            mTarget.icon.setBounds((int) cx - half, (int) cy - half, (int) cx + half, (int) cy + half);
            mTarget.icon.draw(canvas);
        }
        if (mTarget.title != null) {
            canvas.drawText(mTarget.title.toString(), Math.max(16 * mDensity, cx - radius),
                    cy + radius + 32 * mDensity, mTextPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            updateTargetBounds();
            float dx = event.getX() - mTargetBounds.exactCenterX();
            float dy = event.getY() - mTargetBounds.exactCenterY();
            float radius = targetRadius();
            if (dx * dx + dy * dy <= radius * radius) {
                mListener.onTargetClick(this);
            } else if (mTarget.cancelable) {
                dismiss(false);
            }
        }
        return true;
    }
}
