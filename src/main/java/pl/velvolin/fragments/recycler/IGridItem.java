package pl.velvolin.fragments.recycler;

/**
 * If item implements this interface and is used in adapter with {@link android.support.v7.widget.GridLayoutManager}
 * then it will span with given span size.
 */
public interface IGridItem {

    /**
     * @return span size for current item.
     */
    int getGridSpan();
}
