/*
 * Holds public references to the views of an observed-search row: a new-ads count and button, a
 * params container, and a notification toggle with its label; it has no constructor logic, so
 * whoever inflates the row assigns them.
 */
package pl.velvolin.holders;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ObservedSearchHolder {
    public TextView newAdsCount;
    public View btnObs;
    public View btnNotifyContainer;
    public LinearLayout btnNewAds;
    public LinearLayout paramsContainer;
    public SwitchCompat notifyToggle;
    public TextView notifyLabel;
}
