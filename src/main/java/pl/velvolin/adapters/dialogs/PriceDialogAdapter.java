/*
 * Adapter for a price dialog that always has three rows, whatever the array holds. Row 0 is a
 * custom price-input layout, and clicking it checks that row's free-price option. Rows 1 and 2 are
 * standard single-choice rows showing the array items at those positions. Every row is inflated
 * anew, and convertView is never reused.
 */
package pl.velvolin.adapters.dialogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;

import olx.presentation.data.fields.RangeParameterField;

import pl.velvolin.R;

public class PriceDialogAdapter extends ArrayAdapter<String> {
    Context context;
    RangeParameterField field;

    public PriceDialogAdapter(Context context, int resource, String[] objects, RangeParameterField field) {
        super(context, resource, objects);
        this.context = context;
        this.field = field;
    }

    @Override
    public int getCount() {
        // The array must have at least three entries, since getItem is called for positions 1 and
        // 2.
        return 3;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = null;
        // The two row types use different layouts, and ignoring convertView means a recycled view
        // of the wrong type is never reused.
        if (position == 0) {
            rowView = inflater.inflate(R.layout.listitem_price_input, parent, false);
            // rowView is reassigned, so the anonymous listener needs this effectively final copy
            // to reach the row.
            View row = rowView;
            rowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((CheckedTextView) row.findViewById(R.id.priceTypeFree)).setChecked(true);
                }
            });
        } else {
            rowView = inflater.inflate(android.R.layout.simple_list_item_single_choice, parent, false);
            CheckedTextView t = (CheckedTextView) rowView.findViewById(android.R.id.text1);

            t.setText(getItem(position));
        }


        return rowView;

    }
}
