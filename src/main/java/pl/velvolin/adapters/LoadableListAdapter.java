/*
 * Lays out a list of items and, when the footer type is not None, one extra last row. getView
 * sends item rows to the subclass's getItemView and the footer row to getLoaderView along with the
 * current type. The footer type is the only state this adapter saves, stored as the enum ordinal.
 * The retry button reaches the listener through onRetryPressed.
 */
package pl.velvolin.adapters;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.concurrent.CopyOnWriteArrayList;

import pl.velvolin.interfaces.RetryListener;

/**
 * List adapter over a shared list of rows with one optional footer row after them: a loading
 * indicator while the next page is on its way, or a connection problem with a retry button.
 * Changing the footer type does not notify the list; the caller does that.
 */
public abstract class LoadableListAdapter<T> extends BaseAdapter {

    public static final String KEY_LOADING_FOOTER_TYPE = "LoadableListAdapter_loadingFooterType";

    public enum LoadingFooterType {
        None,
        Loading,
        ConnectionProblem,
    }

    protected static final int VIEW_TYPE_ITEM = 0;
    protected static final int VIEW_TYPE_FOOTER = 1;

    protected Context context;
    protected LayoutInflater mInflater;
    /**
     * The same list instance the caller passed in; the adapter reads it on each call and never
     * copies it.
     */
    protected CopyOnWriteArrayList<T> items;
    protected LoadingFooterType footerType = LoadingFooterType.None;
    private RetryListener retryListener;

    public LoadableListAdapter(Context context, CopyOnWriteArrayList<T> items) {
        this.context = context;
        this.items = items;
        mInflater = LayoutInflater.from(context);
    }

    public abstract View getItemView(int position, View convertView, ViewGroup parent);

    public abstract View getLoaderView(LoadingFooterType type, int position, View convertView, ViewGroup parent);

    @Override
    public int getCount() {
        // For example, 20 items with the Loading footer give 21 rows, and row 20 is the footer.
        return items.size() + (footerType != LoadingFooterType.None ? 1 : 0);
    }

    @Override
    public Object getItem(int position) {
        // The footer row has no item and returns null.
        return position < items.size() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // There are two view types, so the ListView recycles footer views apart from item views
        // and getLoaderView never gets an item view as convertView.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position < items.size() ? VIEW_TYPE_ITEM : VIEW_TYPE_FOOTER;
    }

    @Override
    public boolean isEnabled(int position) {
        // The footer cannot be clicked; only item rows are enabled.
        return getItemViewType(position) == VIEW_TYPE_ITEM;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == VIEW_TYPE_FOOTER) {
            return getLoaderView(footerType, position, convertView, parent);
        }
        return getItemView(position, convertView, parent);
    }

    public void setLoadingFooterType(LoadingFooterType type) {
        footerType = type;
    }

    public LoadingFooterType getLoadingFooterType() {
        return footerType;
    }

    public void saveAdapterState(Bundle outState) {
        // Saved by ordinal, so the enum's constant order must not change between saving and
        // restoring.
        outState.putInt(KEY_LOADING_FOOTER_TYPE, footerType.ordinal());
    }

    public void restoreAdapterState(Bundle savedInstanceState) {
        // If the key is absent, index 0 is used, which means None.
        footerType = LoadingFooterType.values()[savedInstanceState.getInt(KEY_LOADING_FOOTER_TYPE, 0)];
    }

    public void setRetryListener(RetryListener listener) {
        retryListener = listener;
    }

    /**
     * Does nothing while no listener is set.
     */
    public void onRetryPressed() {
        if (retryListener != null) {
            retryListener.onRetry();
        }
    }
}
