/*
 * Shows one parameter option as a plain text row with no checkbox. The option's localized name is
 * set as the TextView's hint rather than its text, and selection is marked only by bold type.
 */
package olx.modules.category.presentation.view.paramview.viewholder;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.auto.factory.AutoFactory;

import olx.modules.category.R;
import olx.modules.category.data.models.response.OptionModel;
import olx.presentation.BaseListener;
import olx.presentation.adapters.viewholder.BaseViewHolder;
import olx.presentation.adapters.viewholder.BaseViewHolderFactory;

@AutoFactory(implementing = BaseViewHolderFactory.class)
public class ParamItemViewHolder extends BaseViewHolder<OptionModel, BaseListener> {
    TextView tvOptionName = (TextView)itemView.findViewById(R.id.tvOptionName);

    public ParamItemViewHolder(ViewGroup viewGroup){
        super(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.category_param_option_item, viewGroup, false));
    }
    @Override
    public void onBindViewHolder(OptionModel model) {
        tvOptionName.setHint(model.getLocalizedName());

        // Setting NORMAL in the else branch clears any bold left over when the holder is reused
        // for an unselected option.
        if(model.isSelected) {
            tvOptionName.setTypeface(null, Typeface.BOLD);
        }else{
            tvOptionName.setTypeface(null, Typeface.NORMAL);
        }
    }

    @Override
    public void setListener(BaseListener listener) {
    }
}
