/*
 * Binds CategoryModel rows to view holders chosen by view type from an injected factory map.
 * setList replaces the backing list. The append and clear methods do nothing. A row click marks
 * that row as the only selected one, refreshes the list and passes the model to the listener.
 */
package olx.modules.category.presentation.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import olx.modules.category.data.models.response.CategoryModel;
import olx.presentation.adapters.BaseRecyclerViewAdapter;
import olx.presentation.adapters.viewholder.BaseViewHolder;
import olx.presentation.adapters.viewholder.BaseViewHolderFactory;

/**
 * Adapter to feed list items
 */
public class CategoryListAdapter
        extends BaseRecyclerViewAdapter<CategoryAdapterListener, CategoryModel, RecyclerView.ViewHolder> {
    private final List<CategoryModel> mCategories = new ArrayList<>();
    private final Map<Integer, BaseViewHolderFactory> mViewHolderFactories;
    private CategoryAdapterListener mListener;

    public CategoryListAdapter(Map<Integer, BaseViewHolderFactory> viewHolderFactoryMap) {
        mViewHolderFactories = viewHolderFactoryMap;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The map must hold a factory for every view type this adapter reports.
        final RecyclerView.ViewHolder viewHolder = mViewHolderFactories.get(viewType).createViewHolder(parent);

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is ignored while the holder has no adapter position, such as during a
                // pending removal.
                int position = viewHolder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    onCategoryClicked(position);
                }
            }
        });

        return viewHolder;
    }

    @Override
    public void setListener(CategoryAdapterListener listener) {
        mListener = listener;
    }

    @Override
    public List getList() {
        return mCategories;
    }

    @Override
    public int getItemCount() {
        return mCategories.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        ((BaseViewHolder) holder).onBindViewHolder(mCategories.get(pos));
    }

    /**
     * Copies the elements, so later changes to the caller's list are not seen. A null list is not
     * accepted by addAll.
     */
    @Override
    public void setList(List list) {
        mCategories.clear();
        mCategories.addAll(list);
        this.notifyDataSetChanged();
    }

    @Override
    public void appendList(List list) {
        // Do nothing
    }

    @Override
    public void appendItem(CategoryModel item) {
        // Do nothing
    }

    @Override
    public void clearList() {
        // Do nothing
    }

    /**
     * Single selection: every flag is cleared before the tapped row is set. Without a listener,
     * nothing changes.
     */
    protected void onCategoryClicked(int position) {
        if(mListener != null) {
            for (CategoryModel m : mCategories) {
                m.isSelected = false;
            }

            CategoryModel category = mCategories.get(position);
            category.isSelected = true;
            this.notifyDataSetChanged();
            mListener.onItemClick(category);
        }
    }
}
