/*
 * Extends the base response with an error key and a map of form errors keyed by field name. The
 * binding methods send each error to the input control with the same key, or show it as a toast
 * when no control matches. The static forms let callers bind any error map, not only this
 * response's own.
 */
package pl.velvolin.data.net.responses;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;

import olx.presentation.util.ToastUtil;
import olx.presentation.widgets.inputs.InputBase;

import org.apache.commons.collections4.MapUtils;

public class BaseResponseWithErrors extends BaseResponse {

    @JsonProperty("errorKey")
    protected String errorKey;

    @JsonProperty("formErrors")
    protected HashMap<String, Object> formErrors;

    public String getErrorKey() {
        return errorKey;
    }

    public void setErrorKey(String errorKey) {
        this.errorKey = errorKey;
    }

    public HashMap<String, Object> getFormErrors() {
        return formErrors;
    }

    public void setFormErrors(HashMap<String, Object> formErrors) {
        this.formErrors = formErrors;
    }

    /**
     * MapUtils.isNotEmpty treats a null map as empty, so a response without "formErrors" gives
     * false.
     */
    public boolean hasFormErrors () {
        return MapUtils.isNotEmpty(formErrors);
    }

    public void bindErrorsToControls(final Context context, final HashMap<String, InputBase> controls) {
        bindErrorsToControls(context, formErrors, controls);
    }

    /**
     * With an empty control map nothing can match, so every error is shown as a toast.
     */
    public static void showErrors(final Context context, final HashMap<String, Object> formErrors) {
        bindErrorsToControls(context, formErrors, new HashMap<String, InputBase>());
    }

    /**
     * Does nothing if the map is null or empty, or if controls is null. For example, with errors
     * {"title": "Too short", "price": "Required"} and only a "title" control, that control shows
     * "Too short" and "Required" appears as a toast. HashMap iteration makes the order of toasts
     * unspecified.
     */
    public static void bindErrorsToControls(final Context context, final HashMap<String, Object> formErrors, final HashMap<String, InputBase> controls) {
        if (MapUtils.isNotEmpty(formErrors) && controls != null) {
            for (String key : formErrors.keySet()) {
                final String error = formErrors.get(key).toString();
                final InputBase control = controls.get(key);

                if (control != null) {
                    control.showError(error);
                } else {
                    ToastUtil.show(context, error);
                }
            }
        }
    }
}
