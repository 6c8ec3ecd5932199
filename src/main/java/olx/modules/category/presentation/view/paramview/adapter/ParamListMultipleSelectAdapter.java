/*
 * Backs a multiple-choice option list in a RecyclerView. Each row's holder comes from a factory
 * chosen by view type and is bound from the stored options. A tap flips that option's isSelected
 * flag without touching the others, redraws all rows and reports the option to the listener. The
 * flags live on the OptionModel objects passed to setList, so a caller can read every choice from
 * its own list afterwards.
 */
package olx.modules.category.presentation.view.paramview.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import olx.modules.category.data.models.response.OptionModel;
import olx.modules.category.presentation.view.paramview.ParamAdapterListener;
import olx.presentation.adapters.BaseRecyclerViewAdapter;
import olx.presentation.adapters.viewholder.BaseViewHolder;
import olx.presentation.adapters.viewholder.BaseViewHolderFactory;

/**
 * Adapter class to show categories list this will also have click listener to handle item click
 *
 *
 */
public class ParamListMultipleSelectAdapter extends BaseRecyclerViewAdapter<ParamAdapterListener, OptionModel, RecyclerView.ViewHolder> {

    @Inject
    @Named("paramListMultipleSelectAdapter")
    BaseRecyclerViewAdapter multipleSelectAdapter;


    private final List<OptionModel> mOptions = new ArrayList<>();
    /**
     * Keyed by view type; getItemViewType returns 1 for every row, so the map must hold a factory
     * under key 1.
     */
    private final Map<Integer, BaseViewHolderFactory> mViewHolderFactories;
    protected ParamAdapterListener mListener;


    public ParamListMultipleSelectAdapter(Map<Integer, BaseViewHolderFactory> viewHolderFactories) {
        mViewHolderFactories = viewHolderFactories;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        final BaseViewHolderFactory factory = mViewHolderFactories.get(viewType);

        final RecyclerView.ViewHolder viewHolder = factory.createViewHolder(parent);

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position at click time, since a recycled holder is rebound to other
                // rows over its life.
                onOptionClicked(viewHolder.getAdapterPosition());
            }
        });

        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // multiple select view type
        return 1;
    }

    @Override
    public void setListener(ParamAdapterListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((BaseViewHolder) holder).onBindViewHolder(mOptions.get(position));
    }

    @Override
    public void setList(List list) {
        mOptions.clear();
        mOptions.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public void clearList() {
        mOptions.clear();
    }

    @Override
    public void appendList(List list) {
        mOptions.addAll(list);
    }

    @Override
    public void appendItem(OptionModel item) {

    }

    @Override
    public int getItemCount() {
        return mOptions.size();
    }

    @Override
    public List getList() {
        return mOptions;
    }

    protected void onOptionClicked(int adapterPosition) {

        // Without a listener a tap changes nothing; NO_POSITION means the holder is no longer tied
        // to a row.
        if (mListener != null && adapterPosition != RecyclerView.NO_POSITION) {

            OptionModel optionModel = mOptions.get(adapterPosition);
            // For example, tapping an option twice selects and then deselects it, and both taps
            // are reported, so the listener must read isSelected to know which happened.
            optionModel.isSelected = !optionModel.isSelected;
            notifyDataSetChanged();

            mListener.onItemClick(optionModel);
        }
    }

}
