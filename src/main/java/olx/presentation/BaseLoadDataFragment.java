/*
 * Fragment base that shows one of four views (main, loading, error, empty) at a time and fades
 * between them. initViewComponent registers the views and hides them; changeViewState fades out
 * the current state's view, fades in the new one and records the new state name. The name is saved
 * in the instance bundle and replayed in onActivityCreated, so the views must be registered before
 * that point or the replay finds no views and only records the name.
 */
package olx.presentation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.support.annotation.StringDef;
import android.view.View;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;

public abstract class BaseLoadDataFragment extends BaseFragment {
    @Retention(RetentionPolicy.SOURCE)
    @StringDef(value = {
            State.NONE,
            State.MAIN,
            State.LOADING,
            State.ERROR,
            State.EMPTY
    })
    public @interface State {
        String NONE = "none";
        String MAIN = "main";
        String LOADING = "loading";
        String ERROR = "error";
        String EMPTY = "empty";
    }

    /**
     * Bundle key holding the current state name across recreation.
     */
    private final String KEY_SAVED_STATE = "fragment:saved-state";
    /**
     * Starts at NONE, which has no registered view, so the first change only fades in the target
     * view.
     */
    protected String mCurrentViewState = State.NONE;
    /**
     * Maps each state name to its view; a null view may be stored and then nothing is shown for
     * that state.
     */
    protected HashMap<String, View> mViewComponents = new HashMap<>();

    /**
     * Any argument may be null. Each non-null view is hidden, so nothing is visible until
     * changeViewState is called.
     */
    public void initViewComponent(View mainView, View loadingView, View errorView, View emptyView) {
        this.setViewForState(State.MAIN, mainView);
        if (mainView != null) {
            mainView.setVisibility(View.GONE);
        }
        this.setViewForState(State.LOADING, loadingView);
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        this.setViewForState(State.ERROR, errorView);
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
        this.setViewForState(State.EMPTY, emptyView);
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (savedInstanceState != null) {
            // A missing key falls back to NONE, for which no view is mapped, so nothing is shown.
            this.changeViewState(savedInstanceState.getString(KEY_SAVED_STATE, State.NONE));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString(KEY_SAVED_STATE, mCurrentViewState);
    }

    protected View getViewForState(String state) {
        return mViewComponents.get(state);
    }

    private void setViewForState(@State String state, View view) {
        mViewComponents.put(state, view);
    }

    /**
     * Example: going from LOADING to MAIN fades the loading view to alpha 0 and hides it, fades
     * the main view to alpha 1, and then stores MAIN as the current state.
     */
    protected void changeViewState(String viewState) {
        this.changeViewWithTransition(this.getViewForState(mCurrentViewState), this.getViewForState(viewState));

        mCurrentViewState = viewState;
    }

    private void changeViewWithTransition(final View fromView, final View toView) {
        // Uses the platform's short animation duration, in milliseconds.
        int animationDuration = getResources().getInteger(android.R.integer.config_shortAnimTime);

        if (fromView != null) {
            // Made visible first so the fade-out is seen even if the view was hidden.
            fromView.setVisibility(View.VISIBLE);
            // When the fade ends, the view is set to GONE, so it no longer takes layout space.
            fromView.animate().setDuration(animationDuration).alpha(0).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    fromView.setVisibility(View.GONE);
                }
            });
        }

        if (toView != null) {
            // Made visible before the fade starts. A view hidden by initViewComponent still has
            // alpha 1, so it appears at once.
            toView.setVisibility(View.VISIBLE);
            toView.animate().setDuration(animationDuration).alpha(1).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    toView.setVisibility(View.VISIBLE);
                }
            });
        }
    }
}
