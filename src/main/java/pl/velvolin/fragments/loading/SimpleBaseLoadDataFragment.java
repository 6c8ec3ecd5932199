/*
 * Binds SimpleLoadDataFragment to plain DataLoadingCallbacks, with no authorization-error
 * handling.
 */
package pl.velvolin.fragments.loading;

import android.os.Parcelable;

import pl.velvolin.fragments.loading.callbacks.DataLoadingCallbacks;

public abstract class SimpleBaseLoadDataFragment<T extends Parcelable>
    extends SimpleLoadDataFragment<T, DataLoadingCallbacks<T>>  {

}
