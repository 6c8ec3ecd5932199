/*
 * Shows a single-choice list of strings where at most one position is checked, and integer items
 * outside minValue to maxValue are greyed out and disabled. Non-numeric items can be swapped for
 * display labels from a dictionary, and each row keeps the string it shows under the view_data tag
 * for click handlers to read. Callers set the range, dictionary and checked position, then refresh
 * the list themselves, since none of the setters notify.
 */
package pl.velvolin.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

import pl.velvolin.R;

public class SelectableAdapter extends BaseAdapter {

    /**
     * Held weakly so the adapter does not keep the context reachable.
     */
    private WeakReference<Context> mContext;
    private int resLayout;
    private List<String> items;
    /**
     * -1 means no row is checked; getView compares it against each row's position.
     */
    private int checkedPosition = -1;
    /**
     * Both start at 0, so before the setters run only "0" is in range: with items "0" and "5", "5"
     * is greyed out.
     */
    private int maxValue, minValue;
    /**
     * Maps raw item strings to the labels shown in their place.
     */
    private HashMap<String, String> mDictionary = new HashMap<String, String>();

    public SelectableAdapter(Context context, int resLayout, List<String> items) {
        this.mContext = new WeakReference<Context>(context);
        this.items = items;
        this.resLayout = resLayout;
    }

    public void checkPosition(int position) {
        checkedPosition = position;
    }

    public void uncheckAll() {
        checkedPosition = -1;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    public void setDictionaryVals(HashMap<String, String> vals) {
        this.mDictionary = vals;
    }

    public int getMaxValue() {
        return maxValue;
    }
    public int getMinValue() {
        return minValue;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public String getItem(int position) {
        return items != null ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    static class ViewHolder {
        CheckedTextView text;
    }

    @Override
    @SuppressLint("WrongViewCast")
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.get()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(resLayout, parent, false);
            holder = new ViewHolder();
            holder.text = (CheckedTextView) convertView.findViewById(R.id.text);

            // Keyed tags let the holder and the shown string (view_data) sit on the same view.
            convertView.setTag(R.id.view_holder, holder);
        } else {
            holder = (ViewHolder) convertView.getTag(R.id.view_holder);
        }

        String str = getItem(position);

        holder.text.setChecked(position == checkedPosition);

        // Only strings failing the numeric pattern are looked up, so "12" is never replaced while
        // a key such as "any" shows its label.
        if (!isNumeric(str) && mDictionary.containsKey(str)) {
            str = mDictionary.get(str);
        }

        holder.text.setText(str);

        try {
            // Strings that are not integers, such as "1.5" or dictionary labels, get the plain
            // background and stay enabled.
            int val = Integer.parseInt(str);
            // Bounds are inclusive: with min 2 and max 10, "1" is greyed and disabled, "10" stays
            // enabled.
            if (val < minValue || val > maxValue) {
                holder.text.setBackgroundColor(0xff888888);
                holder.text.setEnabled(false);
            } else {
                holder.text.setBackgroundColor(0x00000000);
                holder.text.setEnabled(true);
            }
        } catch (NumberFormatException e) {
            holder.text.setBackgroundColor(0x00000000);
            holder.text.setEnabled(true);
        }

        // Stores the shown string, which is the dictionary label when one replaced the raw item.
        convertView.setTag(R.id.view_data, str);

        return convertView;
    }

    /**
     * Matches an optional sign, optional digits, an optional dot and at least one digit: "5",
     * "-3", "1.5" and ".5" match, while "5." and "" do not.
     */
    protected boolean isNumeric(String str)
    {
        return str.matches("[-+]?\\d*\\.?\\d+");
    }

}
