package pl.velvolin.logic;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fasterxml.jackson.core.JsonParseException;

import java.lang.ref.WeakReference;
import java.net.UnknownHostException;

import pl.velvolin.R;
import pl.velvolin.interfaces.FullScreenErrorActionListener;

import retrofit.converter.ConversionException;

/**
 * Helper zawierający metody pomocnicze do obsługi błędów. Zawiera statyczną metodę do
 * rozpoznawania error code-ów z Throwable oraz obsługę pełnoekranowego widoku błędu.
 */
public class ErrorHelper {

    /**
     * getStandardErrorCode only returns 0, 1 or 2. The other codes are for callers.
     */
    public static final int ERROR_OK = 0;
    public static final int ERROR_UNKNOWN_HOST = 1;
    public static final int ERROR_INVALID_JSON = 2;
    public static final int ERROR_API_ERROR = 3;
    public static final int ERROR_PROTOCOL = 4;
    public static final int ERROR_UNKNOWN = 5;

    /**
     * Any other throwable, including null, yields ERROR_OK rather than ERROR_UNKNOWN.
     */
    public static int getStandardErrorCode(Throwable error) {
        if (error instanceof UnknownHostException) {
            return ERROR_UNKNOWN_HOST;
        }

        if (error instanceof ConversionException || error instanceof JsonParseException) {
            return ERROR_INVALID_JSON;
        }

        return ERROR_OK;
    }

    /**
     * Weak references keep the helper from holding the view tree alive. get() returns null once
     * the views are collected.
     */
    private WeakReference<Button> mActionButton;
    private WeakReference<TextView> mMessage;
    private WeakReference<View> mFullSrceenError;
    private FullScreenErrorActionListener mErrorListener;

    /**
     * Views are looked up once. rootView must contain errorLayout, errorTitle and errorButton, or
     * the references hold null.
     */
    public ErrorHelper(View rootView){
        mFullSrceenError = new WeakReference<View>(rootView.findViewById(R.id.errorLayout));
        mMessage = new WeakReference<TextView>((TextView) rootView.findViewById(R.id.errorTitle));
        mActionButton = new WeakReference<Button>((Button) rootView.findViewById(R.id.errorButton));
    }

    public ErrorHelper(View rootView, FullScreenErrorActionListener errorListener){
        this(rootView);
        mErrorListener = errorListener;
    }

    /**
     * Method that sets error message and button text in full screen view
     * @param title - message string
     * @param buttonTitle - button text
     */
    private void setErrorUi(String title, String buttonTitle) {
        // Throws NullPointerException if a view is gone. showError catches it.
        mMessage.get().setText(title);
        mActionButton.get().setText(buttonTitle);
    }

    /**
     * Method that shows error over current layout. This method does not accept error listener - instead
     * mErrorListener will be used (which could be set on constructing ErrorHelper object. Optionally
     * it could be null).
     * Looks for full screen error elements:
     * errorLayout - layout with error,
     * errorTitle - error message TextView,
     * errorButton - error action button
     * @param errorText - message string
     * @param errorButtonText - button text
     */
    public void showError(String errorText, String errorButtonText) {
        showError(errorText, errorButtonText, mErrorListener);
    }

    /**
     * Method that shows error over current layout. This method accept error listener that will override
     * mErrorListener (which could be set on constructing ErrorHelper object. Optionally it could be null).
     * Looks for full screen error elements:
     * errorLayout - layout with error,
     * errorTitle - error message TextView,
     * errorButton - error action button
     * @param errorText - message string
     * @param errorButtonText - button text
     * @param errorListener - listener for clicks on action button (optional)
     */
    public void showError(String errorText, String errorButtonText, final FullScreenErrorActionListener errorListener) {
        try {
            setErrorUi(errorText, errorButtonText);
            // Replaces the listener on every call. A null listener leaves a button that does
            // nothing.
            mActionButton.get().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (errorListener != null) {
                        errorListener.onActionButtonClick();
                    }
                }
            });
            // Shown last, after text and listener are set. A failure earlier leaves the layout
            // hidden.
            mFullSrceenError.get().setVisibility(View.VISIBLE);
        } catch (NullPointerException e) {
            // The error UI views are not available.
            e.printStackTrace();
        }
    }

    /**
     * Method that hides full screen error and unset click listener
     */
    public void hideError(){
        // Unlike showError, this does not catch a missing view.
        mFullSrceenError.get().setVisibility(View.GONE);
        mActionButton.get().setOnClickListener(null);
    }
}
