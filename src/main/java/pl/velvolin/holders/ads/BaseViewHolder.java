package pl.velvolin.holders.ads;

/**
 * Base view holder of an ad item
 * @param <T> type of the rendered item
 */
public interface BaseViewHolder<T> {

	/**
	 * Handles rendering the View (set text, image and other elements of View) in list.
	 * If you need to perform action before reusing View (for example empty the photo imageView) use
	 * {@link pl.velvolin.holders.ads.BaseViewHolder#prepareBeforeReuse()}
	 * @param item The object/data to be rendered
	 * @param rowIndex position in list
	 */
	void render(T item, int rowIndex);

	/**
	 * Gives the possibility to perform action before ViewHolder is reused.
	 */
	void prepareBeforeReuse();
}
