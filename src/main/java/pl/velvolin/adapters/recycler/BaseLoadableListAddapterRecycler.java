/*
 * Gives the recycler's loadable-list base its footer views. It inflates a loading layout or a
 * connection-error layout for the matching footer type, and it can append a blank spacer footer.
 * The inflater comes from the constructor's context, which is also used to create the spacer view.
 */
package pl.velvolin.adapters.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import pl.velvolin.R;
import pl.velvolin.fragments.recycler.adapter.IRecyclerViewIntermediary;
import pl.velvolin.fragments.recycler.list.LoadingFooterType;

public abstract class BaseLoadableListAddapterRecycler<T> extends LoadableListAdapterRecycler<T> {

    protected LayoutInflater inflater;

    public BaseLoadableListAddapterRecycler(Context context, RecyclerView.LayoutManager layoutManager, IRecyclerViewIntermediary<T> intermediary) {
        super(layoutManager, intermediary);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View createFooterView(LoadingFooterType type) {
        // The view stays null for any type other than Loading and ConnectionProblem, so a None
        // request returns null.
        View view = null;
        if(type == LoadingFooterType.Loading){
            // Inflating with a null root means the root's XML layout parameters are not applied to
            // the returned view.
            view = inflater.inflate(R.layout.loading_footer, null, false);
        } else if(type == LoadingFooterType.ConnectionProblem) {
            view = inflater.inflate(R.layout.loading_connection_error, null, false);
        }
        return view;
    }

    public void addEmptyFooterSpaceAtTheBottom(int footerHeight){
        Context context = inflater.getContext();
        View footerView = new View(context);
        // An empty View has no content, so its minimum height alone sets how much space it adds
        // below the list, in pixels.
        footerView.setMinimumHeight(footerHeight);
        addFooter(footerView);
    }
}
