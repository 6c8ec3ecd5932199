// Stand-in for avast android-styled-dialogs (com.avast.android.dialogs), which is not served.
package com.avast.android.dialogs.fragment;

import com.avast.android.dialogs.core.BaseDialogFragment;

/** Base of date picker dialogs; the subclass builds the picker (the app's R.layout.sdl_datepicker) and buttons. */
public abstract class DatePickerDialogFragment extends BaseDialogFragment {
    public DatePickerDialogFragment() {
    }
}
