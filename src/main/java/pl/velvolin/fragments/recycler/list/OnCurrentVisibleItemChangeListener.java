/*
 * Callbacks for the end position and item count, and for the first visible item.
 */
package pl.velvolin.fragments.recycler.list;

public interface OnCurrentVisibleItemChangeListener {

    void onScrollVisibleItemPositionChange(int totalItemCount, int lastVisibleItem);

    void onCurrentVisibleItemChange(int newCurrentVisibleItemPosition);

}
