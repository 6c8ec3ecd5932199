/*
 * Turns an exception into a user-facing message and can show it as a toast: a RetrofitError caused
 * by UnknownHostException gives the no-internet text, anything else the default error text.
 */
package pl.velvolin.helpers;

import android.content.Context;

import java.net.UnknownHostException;

import olx.presentation.util.ToastUtil;

import pl.velvolin.R;

import retrofit.RetrofitError;

public class ErrorHelper {

	public static void showToastWithCommonError(Context context, Exception error) {
		ToastUtil.show(context, getMessageForCommonError(context, error));
	}

	public static String getMessageForCommonError(Context context, Exception error) {
		String message = context.getString(R.string.error_default);
		// A null error fails instanceof and so yields the default message.
		if (error instanceof RetrofitError) {
			RetrofitError retrofitError = (RetrofitError) error;
			if (retrofitError.getCause() instanceof UnknownHostException) {
				message = context.getString(R.string.error_no_internet);
			}
		}
		return message;
	}

}
