package pl.velvolin.holders;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one search parameter or location row, kept as the row's tag.
 */
public class SearchParamViewHolder {
    public TextView value;
    public TextView small;
    public TextView label;
    public ImageView icon;
    public ImageView next;
    public ImageView isSelected;
}
