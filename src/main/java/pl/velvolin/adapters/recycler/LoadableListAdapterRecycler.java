/*
 * Tracks which loading footer a recycler list shows (none, a loading indicator or a
 * connection-problem view) and keeps at most one of these views attached after each change. Views
 * come from the subclass's createFooterView and are attached with addFooterOnTop. The current type
 * can be saved to a Bundle as its enum ordinal and restored from it, and onRetryPressed forwards
 * to an optional RetryListener.
 */
package pl.velvolin.adapters.recycler;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import pl.velvolin.fragments.recycler.adapter.IRecyclerViewIntermediary;
import pl.velvolin.fragments.recycler.adapter.RecyclerViewHeaderFooterAdapter;
import pl.velvolin.fragments.recycler.list.LoadingFooterType;
import pl.velvolin.interfaces.RetryListener;

public abstract class LoadableListAdapterRecycler<T> extends RecyclerViewHeaderFooterAdapter {
    public static final String KEY_LOADING_FOOTER_TYPE = "LoadableListAdapter_loadingFooterType";
    private RetryListener retryListener;
    protected LoadingFooterType footerType = LoadingFooterType.None;

    public LoadableListAdapterRecycler(RecyclerView.LayoutManager layoutManager, IRecyclerViewIntermediary intermediary) {
        super(layoutManager, intermediary);
    }

    private View loadingView;
    private View retryView;

    public void setLoadingFooterType(LoadingFooterType type){
        // Setting the current type again does nothing, so the same footer view is never added
        // twice.
        if(type != footerType){
            footerType = type;
            if(type == LoadingFooterType.None){
                removeLoadingView();
                removeRetryView();
            }
            else if(type == LoadingFooterType.Loading){
                removeRetryView();
                addLoadingView();
            }
            else if(type == LoadingFooterType.ConnectionProblem){
                // The retry view is attached before the loading view is removed, so within this
                // call both are briefly present.
                addRetryView();
                removeLoadingView();
            }
        }
    }

    private void removeLoadingView(){
        removeFooter(loadingView);
        // Clearing the field means the next switch to this type creates a fresh view rather than
        // reusing the removed one.
        loadingView = null;
    }

    private void removeRetryView(){
        removeFooter(retryView);
        retryView = null;
    }

    private void addLoadingView() {
        View view = createFooterView(LoadingFooterType.Loading);
        addFooterOnTop(view);
        loadingView = view;
    }

    private void addRetryView(){
        View view = createFooterView(LoadingFooterType.ConnectionProblem);
        addFooterOnTop(view);
        retryView = view;
    }

    public abstract View createFooterView(LoadingFooterType type);

    public LoadingFooterType getLoadingFooterType() {
        return footerType;
    }

    public void saveAdapterState(Bundle outState){
        // Only the ordinal is stored, so reordering or inserting LoadingFooterType constants
        // changes what an older saved state restores to.
        outState.putInt(KEY_LOADING_FOOTER_TYPE, footerType.ordinal());
    }

    public void restoreAdapterState(Bundle savedInstanceState){
        // A missing key gives ordinal 0, the first constant; an ordinal outside the enum's range
        // throws ArrayIndexOutOfBoundsException on the next line.
        int footerId = savedInstanceState.getInt(KEY_LOADING_FOOTER_TYPE, 0);
        LoadingFooterType footerType = LoadingFooterType.values()[footerId];
        // Restoring goes through the setter so the matching footer view is actually created, not
        // just the field set.
        setLoadingFooterType(footerType);
    }

    public void setRetryListener(RetryListener listener) {
        retryListener = listener;
    }

    public void onRetryPressed() {
        // With no listener set, a retry press is silently ignored.
        if (retryListener != null) {
            retryListener.onRetry();
        }
    }
}
