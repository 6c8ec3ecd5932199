/*
 * Callback that pushes a boolean toggle state to its implementer.
 */
package pl.velvolin.interfaces;

public interface OnSetToggleStateListener {
	public void setToggleStateListener(boolean state);
}
