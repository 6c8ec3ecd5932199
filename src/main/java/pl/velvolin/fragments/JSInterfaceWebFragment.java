/*
 * A web fragment that gives page scripts a WebViewJSInterface under the name Android, and handles
 * back by going back in web history or finishing the activity.
 */
package pl.velvolin.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import pl.velvolin.interfaces.WebViewJSInterface;

public class JSInterfaceWebFragment extends SimpleWebFragment {
	public boolean canGoBack = true;

	public static JSInterfaceWebFragment newInstance(String url, boolean closeWhenStartNativeView) {
		JSInterfaceWebFragment f = new JSInterfaceWebFragment();

		final Bundle args = new Bundle();
		args.putString("URL", url);
		// The key is spelled cloaseWhenStartNativeView and must stay exactly that wherever the
		// argument is read.
		args.putBoolean("cloaseWhenStartNativeView", closeWhenStartNativeView);
		f.setArguments(args);

		return f;
	}

	@SuppressLint("AddJavascriptInterface")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View view = super.onCreateView(inflater, container, savedInstanceState);
		mWebView.addJavascriptInterface(
                new WebViewJSInterface(
                        getActivity(),
                        this,
                        mCloseWhenStartNativeView
                ),
				"Android");
		return view;
	}

	/**
	 * When canGoBack is false, back always finishes the activity, even if the WebView has history.
	 * When it is true, back finishes only once history runs out.
	 */
	public void goBack(){
		if(canGoBack && mWebView.canGoBack()){
			mWebView.goBack();
		}else {
			getActivity().finish();
		}
	}

}
