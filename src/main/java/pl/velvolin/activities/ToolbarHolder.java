package pl.velvolin.activities;

import android.support.v7.widget.Toolbar;

/**
 * An activity with its own toolbar that its fragments may restyle.
 */
public interface ToolbarHolder {
    Toolbar getToolbar();
}
