/*
 * ArrayAdapter of strings for spinners, bound to the platform text1 view id; getItem and getCount
 * only delegate to ArrayAdapter.
 */
package olx.presentation.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * A simple ArrayAdapter of strings for spinners
 */
public class SpinnerHintAdapter extends ArrayAdapter<String> {

    public SpinnerHintAdapter(Context context, List<String> objects) {
        // Uses the platform simple spinner item layout; a layout passed to the other constructor
        // must still contain a view with the text1 id.
        super(context, android.R.layout.simple_spinner_item, android.R.id.text1, objects);
    }

    public SpinnerHintAdapter(Context context, List<String> list, int layout) {
        super(context, layout, android.R.id.text1, list);
    }

    @Override
    public String getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public int getCount() {
        return super.getCount();
    }


}
