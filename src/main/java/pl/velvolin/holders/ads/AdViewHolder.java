package pl.velvolin.holders.ads;

/**
 * Implements the raw BaseViewHolder, so render takes any Object. Both methods leave the view
 * untouched.
 */
public class AdViewHolder implements BaseViewHolder {

	/**
	 * Handles rendering the View (set text, image and other elements of View) in list.
	 * If you need to perform action before reusing View (for example empty the photo imageView) use
	 * {@link pl.velvolin.holders.ads.AdViewHolder#prepareBeforeReuse()}
	 * @param item The object/data to be rendered
	 * @param rowIndex position in list
	 */
	@Override
	public void render(Object item, int rowIndex) {

	}

	/**
	 * Gives the possibility to perform action before ViewHolder is reused.
	 */
	@Override
	public void prepareBeforeReuse() {

	}
}
