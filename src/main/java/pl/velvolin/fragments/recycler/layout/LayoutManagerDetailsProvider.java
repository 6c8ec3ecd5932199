package pl.velvolin.fragments.recycler.layout;

/**
 * Provider to get important layout manager details.
 */
public interface LayoutManagerDetailsProvider {

    int getFirstVisibleItem();
    int getLastVisibleItem();
    int getItemCount();
    int getChildCount();
    /**
     * Number of columns or rows across the layout. Linear lists report 1.
     */
    int getNoOfSpan();

    void scrollToPositionWithOffset(int position, int offset);
}
