/*
 * Renders one category row: the localized name, bold when isSelected is set, and a chevron when
 * the category has children. Click handling is left to the adapter, which attaches a listener to
 * itemView.
 */
package olx.modules.category.presentation.view;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.auto.factory.AutoFactory;

import olx.modules.category.R;
import olx.modules.category.data.models.response.CategoryModel;
import olx.presentation.BaseListener;
import olx.presentation.adapters.viewholder.BaseViewHolder;
import olx.presentation.adapters.viewholder.BaseViewHolderFactory;

@AutoFactory(implementing = BaseViewHolderFactory.class)
public class CategoryItemViewHolder extends BaseViewHolder<CategoryModel, BaseListener> {
    TextView tvCategoryTitle;
    ImageView imgChevronRight;

    public CategoryItemViewHolder(ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_category_item, parent, false));
        tvCategoryTitle = (TextView) itemView.findViewById(R.id.tvCategoryTitle);
        imgChevronRight = (ImageView) itemView.findViewById(R.id.imgChevronRight);
    }

    @Override
    public void onBindViewHolder(CategoryModel category) {
        tvCategoryTitle.setText(category.getLocalizedName());

        if(category.isSelected) {
            tvCategoryTitle.setTypeface(null, Typeface.BOLD);
        } else {
            tvCategoryTitle.setTypeface(null, Typeface.NORMAL);
        }

        // INVISIBLE rather than GONE keeps the chevron's space, so leaf and branch rows keep the
        // same layout.
        if(category.children != null && category.children.size() > 0) {
            imgChevronRight.setVisibility(View.VISIBLE);
        } else {
            imgChevronRight.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setListener(BaseListener baseListener) {

    }
}
