package com.syletia.apollo.domain;

import android.view.View;

/**
 * Base presenter whose prompt, promptOff and dismiss do nothing, so subclasses can override only
 * the ones they need.
 */
public abstract class DataSaverPresenter {
    public void prompt(View view, View.OnClickListener listener){}
    public void promptOff(View v) {}
    public void dismiss(){}
}
