package pl.velvolin.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import pl.velvolin.R;

/**
 * Base of a screen that loads its data: it shows one of four states in one frame, the progress
 * loader, the error view with a retry button (onErrorRefreshPressed), the data container and the
 * (optional) empty container. The loading flags survive recreation, so a subclass can tell a
 * fresh start from a load that was cut off.
 */
public abstract class LoadDataFragment extends Fragment {

    private static final String STATE_IS_LOADING = "loadData.isLoading";
    private static final String STATE_HAS_LOADING_ERROR = "loadData.hasLoadingError";
    private static final String STATE_INITIAL_DATA_LOADED = "loadData.initialDataLoaded";

    protected Boolean isLoading = false;
    protected boolean hasLoadingError;
    protected boolean initialDataLoaded;

    protected View progressLoader;
    protected View errorContainer;
    protected TextView refreshTitle;
    protected Button refreshButton;
    protected View dataContainer;
    protected View emptyDataContainer;

    private CharSequence defaultRefreshTitle;
    private boolean customRefreshTitleShown;

    /**
     * The view with the loaded data.
     */
    public abstract View createDataContainer(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * The view shown when there is nothing to show; null shows the data container instead.
     */
    public View createEmptyDataContainer(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /**
     * The retry button of the error view was pressed.
     */
    public abstract void onErrorRefreshPressed();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            isLoading = savedInstanceState.getBoolean(STATE_IS_LOADING);
            hasLoadingError = savedInstanceState.getBoolean(STATE_HAS_LOADING_ERROR);
            initialDataLoaded = savedInstanceState.getBoolean(STATE_INITIAL_DATA_LOADED);
        }
    }

    /**
     * The screen's root. A subclass may give its own layout; the states then go into the view
     * with the id loadDataFrame (or the root itself), and the standard progress and error views
     * are added there unless the layout has them.
     */
    public View createRootContainer(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_load_data, container, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = createRootContainer(inflater, container, savedInstanceState);
        ViewGroup frame = (ViewGroup) root.findViewById(R.id.loadDataFrame);
        if (frame == null) {
            frame = (ViewGroup) root;
        }
        if (root.findViewById(R.id.loadDataProgress) == null || root.findViewById(R.id.loadDataError) == null) {
            ViewGroup states = (ViewGroup) inflater.inflate(R.layout.fragment_load_data, frame, false);
            while (states.getChildCount() > 0) {
                View child = states.getChildAt(0);
                states.removeViewAt(0);
                frame.addView(child);
            }
        }
        progressLoader = root.findViewById(R.id.loadDataProgress);
        errorContainer = root.findViewById(R.id.loadDataError);
        refreshTitle = (TextView) root.findViewById(R.id.loadDataErrorText);
        defaultRefreshTitle = refreshTitle != null ? refreshTitle.getText() : null;
        refreshButton = (Button) root.findViewById(R.id.loadDataRetry);
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onErrorRefreshPressed();
            }
        });
        dataContainer = createDataContainer(inflater, frame, savedInstanceState);
        if (dataContainer != null) {
            if (dataContainer.getParent() == null) {
                frame.addView(dataContainer);
            }
            dataContainer.setVisibility(View.GONE);
        }
        emptyDataContainer = createEmptyDataContainer(inflater, frame, savedInstanceState);
        if (emptyDataContainer != null) {
            if (emptyDataContainer.getParent() == null) {
                frame.addView(emptyDataContainer);
            }
            emptyDataContainer.setVisibility(View.GONE);
        }
        return root;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(STATE_IS_LOADING, isLoading);
        outState.putBoolean(STATE_HAS_LOADING_ERROR, hasLoadingError);
        outState.putBoolean(STATE_INITIAL_DATA_LOADED, initialDataLoaded);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        progressLoader = null;
        errorContainer = null;
        refreshTitle = null;
        refreshButton = null;
        dataContainer = null;
        emptyDataContainer = null;
    }

    protected void showProgressLoader() {
        show(progressLoader);
    }

    protected void showError() {
        // Only a message from showError(String) is replaced; a subclass may set its own title
        // before calling this.
        if (customRefreshTitleShown && refreshTitle != null) {
            refreshTitle.setText(defaultRefreshTitle);
        }
        customRefreshTitleShown = false;
        show(errorContainer);
    }

    /**
     * Shows the error view with this message instead of the common one.
     */
    protected void showError(String message) {
        if (refreshTitle != null) {
            refreshTitle.setText(message);
            customRefreshTitleShown = true;
        }
        show(errorContainer);
    }

    protected void showDataContainer() {
        show(dataContainer);
    }

    protected void showEmptyDataContainer() {
        show(emptyDataContainer != null ? emptyDataContainer : dataContainer);
    }

    private void show(View visible) {
        setVisible(progressLoader, visible);
        setVisible(errorContainer, visible);
        setVisible(dataContainer, visible);
        setVisible(emptyDataContainer, visible);
    }

    private static void setVisible(View view, View visible) {
        if (view != null) {
            view.setVisibility(view == visible ? View.VISIBLE : View.GONE);
        }
    }
}
