package pl.velvolin.interfaces;

/**
 * The page in the web view asks its activity to go back, or says whether it can go back itself.
 */
public interface WebJSCallbackInterface {
    void onBack();

    void onSetWebViewBackAvailable(boolean backAvailable);
}
