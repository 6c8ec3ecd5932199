/*
 * Abstract contract for RecyclerView adapters that hold a list of Model items and pass one
 * BaseListener to them; subclasses supply the listener wiring and the getting, replacing,
 * appending and clearing of the backing list.
 */
package olx.presentation.adapters;

import android.support.v7.widget.RecyclerView;

import java.util.List;

import olx.data.responses.Model;
import olx.presentation.BaseListener;

/**
 * @param <T>  BaseListener
 * @param <VH> RecyclerView.ViewHolder
 */

public abstract class BaseRecyclerViewAdapter<T extends BaseListener, E extends Model, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public abstract void setListener(T input);

    public abstract List getList();

    public abstract void setList(List list);

    public abstract void appendList(List list);

    public abstract void appendItem(E item);

    public abstract void clearList();
}
