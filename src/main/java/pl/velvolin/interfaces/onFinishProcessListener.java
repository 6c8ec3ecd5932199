/*
 * Declares one no-argument callback, enableButton, which implementing classes must provide.
 */
package pl.velvolin.interfaces;

public interface onFinishProcessListener {
	public void enableButton();
}
