package pl.velvolin.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one category row, kept as the row's tag.
 */
public class CategoryViewHolder {
    public View row;
    public TextView name;
    public TextView counter;
    public ImageView icon;
    public ImageView next;
}
