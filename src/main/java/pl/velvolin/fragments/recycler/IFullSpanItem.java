package pl.velvolin.fragments.recycler;

/**
 * Item of this type used in grid view adapter will span on all columns
 */
public interface IFullSpanItem {
}
