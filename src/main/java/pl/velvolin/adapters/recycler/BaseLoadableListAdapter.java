/*
 * Supplies the footer row of a loadable list, showing either a loading panel or a connection-error
 * panel with a retry button. The footer is inflated once per row view, and its child views are
 * cached in a FooterViewHolder stored as the view's tag, so recycled rows skip the lookups. Retry
 * clicks reach this adapter's onClick, which passes them on to onRetryPressed.
 */
package pl.velvolin.adapters.recycler;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;

import java.util.concurrent.CopyOnWriteArrayList;

import pl.velvolin.R;
import pl.velvolin.adapters.LoadableListAdapter;

public abstract class BaseLoadableListAdapter<T> extends LoadableListAdapter<T> implements View.OnClickListener {
    public BaseLoadableListAdapter(Context context, CopyOnWriteArrayList<T> data) {
        super(context, data);
    }

    @LayoutRes
    protected int getListItemFooterLayoutRes() {
        return R.layout.listitem_ad_list_footer;
    }

    protected FooterViewHolder createListItemFooterAndSetAsTag( ViewGroup parent) {
        View view = mInflater.inflate(getListItemFooterLayoutRes(), parent, false);
        FooterViewHolder footer = new FooterViewHolder();
        footer.root = view;
        footer.connectionErrorLayout = view.findViewById(R.id.connectionErrorFooter);
        footer.loadingFooterLayout = view.findViewById(R.id.loadingFooter);
        footer.retryButton = view.findViewById(R.id.retryButton);
        // The holder is stored as the tag so that getLoaderView can recover it from a recycled
        // convertView.
        view.setTag(footer);

        return footer;
    }

    @Override
    public View getLoaderView(LoadingFooterType type, int position, View convertView, ViewGroup parent) {
        FooterViewHolder footer;
        if(convertView == null){
            footer = createListItemFooterAndSetAsTag(parent);
            convertView = footer.root;
        }
        else{
            // A recycled view is assumed to have been built by this method, so its tag is a
            // FooterViewHolder; a view with any other tag would fail the cast.
            footer = (FooterViewHolder) convertView.getTag();
        }

        // Each branch sets both panels because a recycled view may still show the other state; any
        // other footer type leaves the previous visibilities unchanged.
        if(type == LoadingFooterType.Loading){
            footer.connectionErrorLayout.setVisibility(View.GONE);
            footer.loadingFooterLayout.setVisibility(View.VISIBLE);
        } else if(type == LoadingFooterType.ConnectionProblem) {
            footer.loadingFooterLayout.setVisibility(View.GONE);
            footer.connectionErrorLayout.setVisibility(View.VISIBLE);
            // The listener is the adapter itself, so every retry button in the list shares the
            // single onClick below, which filters by id.
            footer.retryButton.setOnClickListener(this);
        }
        return convertView;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.retryButton) {
            onRetryPressed();
        }
    }

    protected static class FooterViewHolder{
        public View root;
        public View loadingFooterLayout;
        public View connectionErrorLayout;
        public View retryButton;
    }
}
