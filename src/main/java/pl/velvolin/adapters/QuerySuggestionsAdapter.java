/*
 * Binds SearchParam suggestions into the base class's rows, tinting text and icon with one color,
 * and hands the filter each item's display value. The text chosen for a suggestion is displayValue
 * with its HTML markup turned into plain text.
 */
package pl.velvolin.adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import pl.velvolin.data.SearchParam;

public class QuerySuggestionsAdapter extends SuggestionsAdapter<SearchParam> {

    /**
     * -1 is the int with all bits set, 0xFFFFFFFF, which is opaque white until setMainTextColor is
     * called.
     */
    int mainTextColor = -1;
    int subTextColor = -1;

    public QuerySuggestionsAdapter(Context ctx, List<SearchParam> items) {
        super(ctx, items);
    }

    public void setMainTextColor(int color) {
        mainTextColor = color;
    }

    @Override
    protected void handleSuggestView(ViewHolder holder, SearchParam item) {
        holder.text.setTextColor(mainTextColor);
        // A null or zero icon leaves the image view as it was.
        if(item != null && item.icon != null && item.icon != 0) holder.image.setImageResource(item.icon);

        // The tint is applied even when no icon was set.
        holder.image.setColorFilter(mainTextColor, PorterDuff.Mode.SRC_ATOP);

        holder.text.setText(item.value);
        if(TextUtils.isEmpty(item.label))
            holder.subText.setVisibility(View.GONE);
        else {
            holder.subText.setText(item.label);
            holder.subText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected List<String> performFiltering(List<SearchParam> items) {
        List<String> suggestions = new ArrayList<String>();
        for(SearchParam tag : items) {
            suggestions.add(tag.displayValue);
        }
        return suggestions;
    }

    @Override
    protected String convertResultToString(Object resultValue) {
        return Html.fromHtml(((SearchParam)resultValue).displayValue).toString();
    }

    
}
