/*
 * Makes a view take focus when it is pressed or released, if it does not have focus already.
 */
package pl.velvolin.fragments;

import android.view.MotionEvent;
import android.view.View;

class FocusOnTouchListener implements View.OnTouchListener {
    final SimpleWebFragment fragment;

    FocusOnTouchListener(SimpleWebFragment simpleWebFragment) {
        this.fragment = simpleWebFragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
                if (!v.hasFocus()) {
                    v.requestFocusFromTouch();
                    break;
                }
                break;
        }
        // Returns false so the view still gets the event and handles it as usual.
        return false;
    }
}
