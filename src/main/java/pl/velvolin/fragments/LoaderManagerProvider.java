/*
 * Lets a caller get a support-library LoaderManager from any object that provides one.
 */
package pl.velvolin.fragments;

import android.support.v4.app.LoaderManager;

public interface LoaderManagerProvider {
    LoaderManager getLoaderManager();
}
