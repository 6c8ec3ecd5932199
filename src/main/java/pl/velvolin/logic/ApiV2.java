/*
 * Network entry point with two paths: a lazily built Retrofit service for the app API, and raw GET
 * and POST helpers that return response bodies. Both share one OkHttpClient and its cookie jar, so
 * cookies set on one path are sent on the other. The static connection must be assigned before any
 * request, because every path reads its user agent and credentials and throws on null. DEBUG is
 * refreshed only when the service is built, so the raw helpers log according to the last build.
 */
package pl.velvolin.logic;

import android.net.Uri;
import android.util.Base64;
import android.util.Log;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.jakewharton.retrofit.Ok3Client;
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation;
import com.newrelic.agent.android.instrumentation.retrofit.RetrofitInstrumentation;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import olx.data.net.Connection;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import pl.velvolin.application.TablicaApplication;
import pl.velvolin.helpers.Helpers;
import pl.velvolin.helpers.Preferences;
import pl.velvolin.logic.contracts.GoogleDirectionsService;
import pl.velvolin.logic.contracts.TablicaOlxService;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.converter.JacksonConverter;

public class ApiV2{

	/**
	 * Supplies the user agent and basic-auth credentials; it is read on each request, so later
	 * changes apply to the next request.
	 */
	public  static Connection connection;

    protected static OkHttpClient httpClient;
    protected static TablicaOlxService service;

	private static final String LOG_TAG = "APIV2";
	private static final String HEADER_USER_AGENT = "User-Agent";
	private static final String HEADER_AUTHORIZATION = "Authorization";
    /**
     * False until the service is first built, then mirrors the logging preference as it stood at
     * that moment.
     */
    private static boolean DEBUG = false;

    /**
     * The base URL is the configured domain plus "i2/"; config changes are picked up only after
     * invalidate().
     */
    public static TablicaOlxService getTablicaOlxService(){
        if (service == null) {
            DEBUG = ApiPrefs.isLoggingEnabled(TablicaApplication.getContext());
            service = restAdapterGen(TablicaApplication.getApp().getConfig().getDomain() + "i2/");
        }
        return service;
    }

    /**
     * Drops only the service; the shared HTTP client, its cookies and its interceptors survive.
     */
    public static void invalidate() {
        service = null;
    }

	public static TablicaOlxService restAdapterGen(String api_url){
		RestAdapter.Builder builder = new RestAdapter.Builder();
		builder.setEndpoint(api_url);
        Client retrofit2Client = new Ok3Client(getOkHTTPClient());
		if (builder instanceof RestAdapter.Builder) {
			RetrofitInstrumentation.setClient(builder, retrofit2Client);
		} else {
			builder.setClient(retrofit2Client);
		}
		// Runs for each Retrofit call, adding the user agent, version, device token and
		// app_android=1. With a non-empty password it adds a Basic header, where "u:p" is
		// Base64-encoded without line wraps to "dTpw".
		RequestInterceptor requestInterceptor = new RequestInterceptor() {
			@Override
			public void intercept(RequestFacade request) {
				request.addHeader(HEADER_USER_AGENT, connection.userAgent);
				request.addQueryParam("version", TablicaApplication.getApp().getConfig().getApiVersion());
				request.addQueryParam("token", UserManager.getDeviceToken());
				request.addQueryParam("app_android", "1");
				if(!connection.authPass.equals("")){
					String credentials = connection.authUser + ":" + connection.authPass;
					request.addHeader(HEADER_AUTHORIZATION, "basic " + new String(Base64.encode(credentials.getBytes(), Base64.NO_WRAP)));
				}
			}
		};
		builder.setConverter(new JacksonConverter());
		builder.setRequestInterceptor(requestInterceptor);
		// Full logging writes each request and response, headers and bodies, to logcat.
		if(DEBUG) {
			builder.setLog(new RestAdapter.Log() {
				@Override
				public void log(String message) {
					Log.d(LOG_TAG, message);
				}
			});
			builder.setLogLevel(RestAdapter.LogLevel.FULL);
		}
		return builder.build().create(TablicaOlxService.class);
	}

	/**
	 * For hand-built URIs: adds the same query params as the interceptor, plus json=1.
	 */
	public static void appendQueryParamsToUri(Uri.Builder uri){
		uri.appendQueryParameter("version", TablicaApplication.getApp().getConfig().getApiVersion());
		uri.appendQueryParameter("token", UserManager.getDeviceToken());
		uri.appendQueryParameter("app_android", "1");
		uri.appendQueryParameter("json", "1");
	}

	/**
	 * Built fresh on each call with Retrofit's default client and no interceptor, so no shared
	 * cookies, user agent or token parameters are sent.
	 */
	public static GoogleDirectionsService createRestGoogleMapApi(){
		RestAdapter.Builder builder = new RestAdapter.Builder();
		builder.setEndpoint("http://maps.googleapis.com/maps/api");
		builder.setConverter(new JacksonConverter());

		RestAdapter adapter =builder.build();
		adapter.setLogLevel(RestAdapter.LogLevel.BASIC);
		return adapter.create(GoogleDirectionsService.class);
	}

    /**
     * Blocking call, so run it off the main thread. The body is read fully into a string and the
     * status code is not checked, so error responses come back as text too.
     */
    public static String doGetQuery(String stringUri) throws IOException{
        OkHttpClient client = getOkHTTPClient();

        Request request = getRequestForUrl(stringUri);

		if(DEBUG) {
			Log.d(LOG_TAG, "Header Request: " + request.headers());
		}
        if(DEBUG){
            Log.d(LOG_TAG, "doGetQuery: "+stringUri);
        }

        Call call;
        if (client instanceof OkHttpClient) {
            call = OkHttp3Instrumentation.newCall(client, request);
        } else {
            call = client.newCall(request);
        }
        Response response = call.execute();
        String resp = response.body().string();
		if(DEBUG) {
			Log.d(LOG_TAG, "Header Response: " + response.headers());
		}
        if(DEBUG) {
            Log.d(LOG_TAG, "Response: \n" + resp);
        }
        return resp;
    }

    /**
     * The caller owns the returned stream and must close it to release the connection; the status
     * code is not checked.
     */
    public static InputStream doGetInputStreamQuery(String stringUri) throws IOException{
        OkHttpClient client = getOkHTTPClient();

        Request request = getRequestForUrl(stringUri);

        Call call;
        if (client instanceof OkHttpClient) {
            call = OkHttp3Instrumentation.newCall(client, request);
        } else {
            call = client.newCall(request);
        }
        Response response = call.execute();
        return response.body().byteStream();
    }

    /**
     * Unlike the Retrofit path, no version or token parameters are added here; the URL is passed
     * through Helpers.prepareApiUrl.
     */
    private static Request getRequestForUrl(String stringUri) {
        Request.Builder builder = new Request.Builder();
        builder.addHeader(HEADER_USER_AGENT, connection.userAgent);

        if(!connection.authPass.equals("")){
            String credentials = connection.authUser + ":" + connection.authPass;
			builder.addHeader(HEADER_AUTHORIZATION, "basic " + new String(Base64.encode(credentials.getBytes(), Base64.NO_WRAP)));
        }

        builder.url(Helpers.prepareApiUrl(stringUri));
		if (builder instanceof Request.Builder) {
			return  OkHttp3Instrumentation.build(builder);
		} else {
			return builder.build();
		}
    }

	/**
	 * Sends params form-encoded, and a null map sends an empty form. In debug mode every parameter
	 * value is logged.
	 */
	public static String doPostQuery(String stringUri, Map<String, String> postParams) throws IOException{
		if(DEBUG) {
			Log.d(LOG_TAG, "doPostQuery: " + stringUri);
			if(postParams != null) {
				for(String key : postParams.keySet()) {
					Log.d(LOG_TAG, "   " + key + " : " + postParams.get(key));
				}
			}
		}
		OkHttpClient client = getOkHTTPClient();

		Request request = getPostRequestForUrl(stringUri, postParams);

		Call call;
		if (client instanceof OkHttpClient) {
			call = OkHttp3Instrumentation.newCall(client, request);
		} else {
			call = client.newCall(request);
		}

		Response response;

		response = call.execute();

		String resp = response.body().string();
		if(DEBUG) {
			Log.d(LOG_TAG, "Response: \n" + resp);
		}
		return resp;
	}

	private static Request getPostRequestForUrl(String stringUri, Map<String, String> postParams) {
		FormBody.Builder formBuilder = new FormBody.Builder();

		if(postParams != null) {
			for (Map.Entry<String, String> entry : postParams.entrySet()) {
				formBuilder.add(entry.getKey(), entry.getValue());
			}
		}

		Request.Builder builder = new Request.Builder();
		builder.addHeader(HEADER_USER_AGENT, connection.userAgent);
		builder.post(formBuilder.build());

		if(!connection.authPass.equals("")){
			String credentials = connection.authUser + ":" + connection.authPass;
			builder.addHeader(HEADER_AUTHORIZATION, "basic " + new String(Base64.encode(credentials.getBytes(), Base64.NO_WRAP)));
		}

		builder.url(Helpers.prepareApiUrl(stringUri));
		if (builder instanceof Request.Builder) {
			return  OkHttp3Instrumentation.build(builder);
		} else {
			return builder.build();
		}

	}

    /**
     * Built once and then shared; the debugmode preference is read only at that first build, so
     * later changes to it do not affect this client.
     */
    public static OkHttpClient getOkHTTPClient() {
        if(httpClient == null){

            // The cookie jar is backed by the application cookie manager, and connect, read and
            // write each time out after 60 seconds.
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .cookieJar(new JavaNetCookieJar(TablicaApplication.getCookieManager()))
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS);

			if (Preferences.getInt(TablicaApplication.getContext(), "debugmode") == 1) {
				builder.addNetworkInterceptor(new StethoInterceptor());
			}

            httpClient = builder.build();
        }
        return httpClient;
    }
}
