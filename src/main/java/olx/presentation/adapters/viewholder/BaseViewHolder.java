/*
 * Base RecyclerView view holder for Model items: subclasses bind one item through onBindViewHolder
 * and take a BaseListener through setListener.
 */
package olx.presentation.adapters.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import olx.data.responses.Model;
import olx.presentation.BaseListener;

public abstract class BaseViewHolder<T extends Model, E extends BaseListener> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void onBindViewHolder(T item);

    public abstract void setListener(E listener);
}
