/*
 * Bridge exposed to JavaScript in a WebView: page script passes a query string to sendAPIRequest,
 * which is appended to the configured base URL and turned into native actions. Those actions run
 * later on the UI thread of the hosting Activity, reached through a weak reference so the bridge
 * does not keep the screen alive. One request can combine several keys, applied in a fixed order:
 * native routing, external URL, back handling, page-view and event tracking, then closing.
 */
package pl.velvolin.interfaces;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;

import pl.velvolin.R;
import pl.velvolin.application.TablicaApplication;
import pl.velvolin.fragments.JSInterfaceWebFragment;
import pl.velvolin.helpers.Helpers;
import pl.velvolin.helpers.Logger;
import pl.velvolin.tracker.Trackers;

public class WebViewJSInterface {

	WeakReference<JSInterfaceWebFragment> fragment;
	WeakReference<Context> context;

	/**
	 * When true, each native-view launch also finishes the hosting activity.
	 */
	boolean closeWhenStartNativeView = false;

	/**
	 * The context must be an Activity, because sendAPIRequest casts it.
	 */
	public WebViewJSInterface(Context context, JSInterfaceWebFragment fragment, boolean closeWhenStartNativeView) {
		this.fragment = new WeakReference<>(fragment);
		this.context = new WeakReference<>(context);
		this.closeWhenStartNativeView = closeWhenStartNativeView;
	}

	/**
	 * Always reports true to the calling script and has no side effects.
	 */
	@JavascriptInterface
	public boolean hideBack(){
		return true;
	}

	/**
	 * The WebView calls this off the UI thread, so the work is posted and false is returned at
	 * once; the page never learns the outcome. For example, "nativeView=ad&dataUrl=..." opens the
	 * single-ad screen with the URL-decoded dataUrl.
	 */
	@JavascriptInterface
	public boolean sendAPIRequest(String url) {
		final Uri uri = Uri.parse(TablicaApplication.getApp().getConfig().getBaseUrl() + "?" + url);
		Logger.push("CONNECTION", uri.toString());
		final Activity activity = (Activity)context.get();
		if(activity != null){
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Read again because the activity may have been collected between posting and
					// running.
					final Activity activity = (Activity)context.get();
					if(activity != null){

						// For every key checked below, an empty value is treated the same as an
						// absent key.
						if(!Helpers.getParameterValueFromUri(uri, "nativeView").equals("")){
							String nativeView = Helpers.getParameterValueFromUri(uri, "nativeView");
							if(nativeView.equals("index")){
								TablicaApplication.getApp().getRouting().startMainActivityWithClearTopAndShowHome(activity);
								if(closeWhenStartNativeView){
									activity.finish();
								}
							} else if(nativeView.equals("ads")){
								try {
									TablicaApplication.getApp().getRouting().startUserAdsActivityActivity(activity, activity.getString(R.string.menu_browse_ads), URLDecoder.decode(Helpers.getParameterValueFromUri(uri, "dataUrl"), "utf-8"), null);
									if (closeWhenStartNativeView) {
										activity.finish();
									}
								} catch (UnsupportedEncodingException uee){}
							} else if(nativeView.equals("adding")){
								try {
									TablicaApplication.getApp().getRouting().startEditAdActivity(activity, URLDecoder.decode(Helpers.getParameterValueFromUri(uri, "dataUrl"), "utf-8"));
									if (closeWhenStartNativeView) {
										activity.finish();
									}
								} catch (UnsupportedEncodingException uee){}
							} else if(nativeView.equals("ad")){
								try {
									String dataUrl = URLDecoder.decode(Helpers.getParameterValueFromUri(uri, "dataUrl"), "utf-8");
									TablicaApplication.getApp().getRouting().startSingleAdActivity(activity, dataUrl, false, "");
									if (closeWhenStartNativeView) {
										activity.finish();
									}
								} catch (UnsupportedEncodingException uee){}
							}
						}

						// Opens the decoded url with ACTION_VIEW; any failure, such as no app
						// being able to handle it, is swallowed so the remaining steps still run.
						if(!Helpers.getParameterValueFromUri(uri, "url").equals("")){
							try {
								Intent i = new Intent(Intent.ACTION_VIEW);
								i.setData(Uri.parse(URLDecoder.decode(Helpers.getParameterValueFromUri(uri, "url"), "utf-8")));
								activity.startActivity(i);
							} catch (UnsupportedEncodingException uee) {
								uee.printStackTrace();
							} catch (Exception e)
							{
								//do nothing - just protection
							}
						}

						// goBack=1, back=1 and back=0 take effect only when the activity
						// implements the callback interface; other values are ignored.
						if(Helpers.getParameterValueFromUri(uri, "goBack").equals("1")){
							if(activity instanceof WebJSCallbackInterface) {
								((WebJSCallbackInterface) activity).onBack();
							}
						}
						if(Helpers.getParameterValueFromUri(uri, "back").equals("1")){
							if(activity instanceof  WebJSCallbackInterface) {
								((WebJSCallbackInterface) activity).onSetWebViewBackAvailable(true);
							}
						}else if (Helpers.getParameterValueFromUri(uri, "back").equals("0")){
							if(activity instanceof  WebJSCallbackInterface) {
								((WebJSCallbackInterface) activity).onSetWebViewBackAvailable(false);
							}
						}
						// The pv and event values are URL-decoded before they reach the trackers.
						if(!Helpers.getParameterValueFromUri(uri, "pv").equals("")){
                            try {
                                Trackers.trackView(activity, URLDecoder.decode(Helpers.getParameterValueFromUri(uri, "pv"), "utf-8"));
                            } catch (UnsupportedEncodingException e)
                            {
                                e.printStackTrace();
                            }
						}
                        if(!Helpers.getParameterValueFromUri(uri, "event").equals("")){
                            try {
                                Trackers.trackEvent(activity, URLDecoder.decode(Helpers.getParameterValueFromUri(uri, "event"), "utf-8"));
                            } catch (UnsupportedEncodingException e){
                                e.printStackTrace();
                            }
                        }

						// Any non-empty closewebview value finishes the activity, even when a
						// native view was already started above.
						if (!Helpers.getParameterValueFromUri(uri, "closewebview").equals("")) {
							activity.finish();
						}

					}
				}
			});
		}
		return false;
	}
}
