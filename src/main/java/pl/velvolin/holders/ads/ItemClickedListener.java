/*
 * Callback for ad rows, with one method for a row tap and one for its delete button, each given
 * the row's position.
 */
package pl.velvolin.holders.ads;

public interface ItemClickedListener {
	public void onItemPressed(int position);
	public void onDeletePressed(int position);
}
