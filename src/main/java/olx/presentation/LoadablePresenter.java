package olx.presentation;

import android.support.v4.app.LoaderManager;

/**
 * Presenter that drives loaders. attachLoaderManager comes first, and continueProcess is called
 * once a loader can start.
 */
public interface LoadablePresenter<T extends View> extends Presenter<T> {
    /**
     * Must be always be called in children to initialize manager.
     */
    void attachLoaderManager(LoaderManager loaderManager);

    /**
     * Its not always possible initialize a loader at the same time that the manager (onCreate), so there
     * must be a different mechanism for continue the process of loading.
     */
    void continueProcess();
}
