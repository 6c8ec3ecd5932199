package olx.presentation;

/**
 * Lifecycle methods of the presenters.
 *
 * A presenter works together with a view.
 * @param <T> The type of the view linked to this presenter.
 */
public interface Presenter<T extends View> {
    /**
     * The view is supplied through attachView. The other calls follow the screen lifecycle.
     */
    void attachView(T view);
    void onResume();
    void onPause();
    void onDestroy();
}
