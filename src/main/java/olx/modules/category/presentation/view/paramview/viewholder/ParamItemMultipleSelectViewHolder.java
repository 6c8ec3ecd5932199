/*
 * Shows one parameter option as a row with a name and a checkbox image, for lists where several
 * options may be picked. The row is inflated against the parent without being attached, the two
 * child views are looked up once per holder, and each bind rewrites the name, its weight and the
 * checkbox drawable from the option's isSelected flag.
 */
package olx.modules.category.presentation.view.paramview.viewholder;

import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.auto.factory.AutoFactory;

import olx.modules.category.R;
import olx.modules.category.data.models.response.OptionModel;
import olx.presentation.BaseListener;
import olx.presentation.adapters.viewholder.BaseViewHolder;
import olx.presentation.adapters.viewholder.BaseViewHolderFactory;

@AutoFactory(implementing = BaseViewHolderFactory.class)
public class ParamItemMultipleSelectViewHolder extends BaseViewHolder<OptionModel, BaseListener> {
    /**
     * Field initialisers run only after the super(...) call in the constructor, so these lookups
     * see the row passed up there.
     */
    TextView tvOptionName = (TextView)itemView.findViewById(R.id.tvOptionName);
    ImageView imgCheckbox = (ImageView)itemView.findViewById(R.id.imgSelectBox);

    public ParamItemMultipleSelectViewHolder(ViewGroup viewGroup){
        super(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.category_param_option_multiple_select_item, viewGroup, false));
    }
    @Override
    public void onBindViewHolder(OptionModel model) {
        tvOptionName.setText(model.getLocalizedName());

        // Both branches set the typeface and the drawable, so a reused row never keeps the
        // previous option's bold text or ticked box.
        if (model.isSelected) {
            tvOptionName.setTypeface(null, Typeface.BOLD);
            imgCheckbox.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(), R.drawable.input_checkbox));
        }
        else{
            tvOptionName.setTypeface(null, Typeface.NORMAL);
            imgCheckbox.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(), R.drawable.input_checkbox_empty));
        }
    }

    @Override
    public void setListener(BaseListener listener) {
    }
}
