/*
 * Supplies QuerySuggestionsAdapter with view holders built from a simple search row layout,
 * filling the root, text, image and sub-text references that the base class binds.
 */
package pl.velvolin.adapters;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import pl.velvolin.R;
import pl.velvolin.data.SearchParam;

public class SimpleQuerySuggestionsAdapter extends QuerySuggestionsAdapter {

	public SimpleQuerySuggestionsAdapter(Context context,
			List<SearchParam> items) {
		super(context, items);
	}

	@Override
	protected ViewHolder prepareSuggestionsViewHolder(ViewGroup parent) {
		
		ViewHolder holder = new ViewHolder();
		
		// Passing parent with attachToRoot false applies the parent's layout params without adding
		// the view to it.
		holder.root = inflater.inflate(R.layout.list_item_search_simple, parent, false);
		holder.text = (TextView)holder.root.findViewById(R.id.text);
		holder.image = (ImageView)holder.root.findViewById(R.id.image);
		holder.subText = (TextView)holder.root.findViewById(R.id.subtext);
		
		return holder;
	}

}
