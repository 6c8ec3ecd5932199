/*
 * Dialog list adapter that shows string options as checkable rows, each with an optional icon. For
 * each option it passes vals and the option's text to Helpers.getKeyByValue. It uses the returned
 * key in icons to take the image source at index 1 of that key's list, which PicassoHelper loads
 * into the row. When no icons map is given, the icon is hidden entirely.
 */
package pl.velvolin.adapters.dialogs;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pl.velvolin.R;
import pl.velvolin.helpers.Helpers;
import pl.velvolin.helpers.PicassoHelper;

public class MultichoiceWithIconAdapter extends ArrayAdapter<String> {
    Context context;
    /**
     * Keyed by the same keys that getKeyByValue returns from vals; each list must have at least
     * two entries because index 1 is read.
     */
    HashMap<String, ArrayList<String>> icons;
    protected HashMap<String, String> vals;

    public MultichoiceWithIconAdapter(Context context, int resource, List<String> objects, HashMap<String, String> vals, HashMap<String, ArrayList<String>> icons) {
        super(context, resource, objects);
        this.context = context;
        this.icons = icons;
        this.vals = vals;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh holder is made each call, but it is replaced by the tagged holder when the row
        // is recycled.
        MultichoiceWithIconHolder holder = new MultichoiceWithIconHolder();
        View itemView = convertView;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.simple_list_item_with_icon_multiple_choice, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.icon);
            holder.text = (CheckedTextView) convertView.findViewById(R.id.text);
            convertView.setTag(holder);
            itemView = convertView;
        } else {
            holder = (MultichoiceWithIconHolder) convertView.getTag();
        }
        holder.text.setText(getItem(position));
        if (icons != null) {
            Helpers.getKeyByValue(vals, getItem(position));
            String url = Helpers.getKeyByValue(vals, getItem(position));
            // A missing key makes the icon INVISIBLE, which keeps its space so the text lines up
            // with rows that have icons. With no icons map at all, GONE collapses that space.
            if (url != null) {
                holder.icon.setVisibility(ImageView.VISIBLE);
                // Throws if icons has no entry for this key or its list has fewer than two items.
                PicassoHelper.loadImage(icons.get(url).get(1), holder.icon);
            } else {
                holder.icon.setVisibility(ImageView.INVISIBLE);
            }

        } else {
            PicassoHelper.cancelRequest(holder.icon);
            holder.icon.setVisibility(ImageView.GONE);
        }
        return itemView;
    }

    protected class MultichoiceWithIconHolder {
        public ImageView icon;
        public CheckedTextView text;

    }

    public void setChecked(int position, boolean checked) {

    }
}
