/*
 * Shows data-saver prompts as snackbars, anchored where possible on a CoordinatorLayout found
 * below the given view. At most one snackbar is tracked in bar, and showing a new prompt or the
 * turn-off notice first dismisses the previous one.
 */
package com.syletia.apollo.data;

import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.view.ViewGroup;

import com.syletia.apollo.domain.DataSaverPresenter;

public class SnackbarDataSaverPresenter extends DataSaverPresenter{

    public static final String  DATA_SAVER_ON = "Data saver is active",
                                PROMPT_OFF =  "Internet is fast enough. Data saver will be turned off",
                                PROMPT_ON ="Internet is slow. Turn on data saver?",
                                TURN_ON = "TURN ON";

    protected Snackbar bar = null;

    /**
     * Depth-first search over descendants only, never vg itself; maxDepth 4 inspects children down
     * to four levels below vg. It returns the first CoordinatorLayout met, or vg when none is
     * found. A recursive call falls back to its own non-coordinator group, hence the instanceof
     * check on its result.
     */
    View lookForCoordinatorLayout(ViewGroup vg, int maxDepth){
        View target = vg;
        if (maxDepth>0){
            int children = vg.getChildCount();
            for (int i = 0;i<children; i++ ){
                View child = vg.getChildAt(i);
                if (child instanceof CoordinatorLayout) return child;
                if (child instanceof ViewGroup){
                    View lookin = lookForCoordinatorLayout((ViewGroup)child, maxDepth-1);
                    if (lookin instanceof CoordinatorLayout) return lookin;
                }
            }
        }
        return target;
    }

    @Override
    public void prompt(View v, final View.OnClickListener listener) {
        if (v != null){
            View viewToUse = v;
            if (v instanceof ViewGroup){
                viewToUse = lookForCoordinatorLayout((ViewGroup)v, 4);
            }
            dismiss();
            // Indefinite, so it stays until the action is tapped or dismiss is called.
            bar = Snackbar.make(viewToUse, PROMPT_ON, Snackbar.LENGTH_INDEFINITE);
            final View finalViewToUse = viewToUse;
            bar.setAction(TURN_ON, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The confirmation goes on the same anchor, and the listener receives the
                    // clicked action view.
                    Snackbar.make(finalViewToUse, DATA_SAVER_ON, Snackbar.LENGTH_LONG).show();
                    if (listener!= null) listener.onClick(v);
                }
            });
            bar.show();
        }
    }

    @Override
    public void promptOff(View v) {
        dismiss();
        if (v != null){
            // Shown directly on v, without the coordinator search that prompt performs.
            bar = Snackbar.make(v, PROMPT_OFF, Snackbar.LENGTH_SHORT);
            bar.show();
        }
    }

    @Override
    public void dismiss() {
        if (bar != null){
            bar.dismiss();
            bar = null;
        }
    }
}
