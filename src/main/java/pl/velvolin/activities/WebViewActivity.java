/*
 * Hosts a JSInterfaceWebFragment that loads either a URL given in the URL extra or the intent's
 * data URI. For a data URI it first tries checkIsThereANativeViewToHandleThisLink, which sends
 * edit, account, answers and deactivate links to native screens and finishes this activity. Only
 * links left unhandled get the web fragment. Back presses and the up arrow go to the fragment's
 * goBack, and the ENABLE_BACK extra pins the fragment's canGoBack to true. URL, title and the
 * fragment are saved and restored across recreation.
 */
package pl.velvolin.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;

import java.net.URLDecoder;

import pl.velvolin.R;
import pl.velvolin.application.TablicaApplication;
import pl.velvolin.fragments.JSInterfaceWebFragment;
import pl.velvolin.helpers.Helpers;
import pl.velvolin.interfaces.WebJSCallbackInterface;

public class WebViewActivity extends BaseActivity implements WebJSCallbackInterface {

    public static final String URL = "URL";
    public static final String TITLE = "title";
    private static final String WEB = "WEB";

    private String url;
    private String title;

    private JSInterfaceWebFragment webFragment;

    /**
     * Once this is true, onSetWebViewBackAvailable no longer changes the fragment's canGoBack.
     */
    private boolean canGoBackIsBlocked = false;
    public static final String ENABLE_BACK = "enable_back";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.activity_frame);

        if(savedInstanceState == null) {
            boolean handled = false;
            boolean isDeeplink = false;
            // An explicit URL extra skips native routing and is loaded as given, with isDeeplink
            // false.
            if(getIntent().hasExtra(URL)){
                url = getIntent().getStringExtra(URL);
                title = getIntent().getStringExtra(TITLE);
            }
            else{
                String action = intent.getAction();
                Uri uri = intent.getData();
                Log.e("intent action", action + " : " + uri);
                // A missing or empty data URI leaves url and title null, and the web fragment is
                // still created with them.
                if (uri == null || uri.toString().equals("")) {
                    handled = false;
                } else {
                    url = uri.toString();
                    // Routing checks the raw link before prepareApiUrl rewrites it for the web
                    // fragment.
                    handled = checkIsThereANativeViewToHandleThisLink(url);
                    isDeeplink = true;
                    url = Helpers.prepareApiUrl(url);
                    title = getString(R.string.app_name);
                }
            }
            // When a native screen has taken the link, this activity has already called finish and
            // no fragment is added.
            if(!handled) {
                setTitle(title);
                webFragment = JSInterfaceWebFragment.newInstance(url, isDeeplink);
                FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                        .beginTransaction();
                fragmentTransaction.replace(R.id.container, webFragment, WEB);
                fragmentTransaction.commit();
            }
        }
        else {
            title = savedInstanceState.getString("title");
            url = savedInstanceState.getString("URL");
            setTitle(title);
            // Retrieved from the entry that onSaveInstanceState wrote with putFragment under the
            // WEB key.
            webFragment = (JSInterfaceWebFragment) getSupportFragmentManager().getFragment(savedInstanceState, WEB);
        }

        // onSetWebViewBackAvailable(true) is called before the block flag is set, so the true
        // value is written once and then kept.
        if(intent.hasExtra(ENABLE_BACK) && intent.getBooleanExtra(ENABLE_BACK, false)) {
            onSetWebViewBackAvailable(true);
            canGoBackIsBlocked = true;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Empty values are not saved, so on restore they read back as null.
        if(!TextUtils.isEmpty(url))
            outState.putString(URL, url);
        if(!TextUtils.isEmpty(title))
            outState.putString(TITLE, title);
        if(webFragment != null) {
            getSupportFragmentManager().putFragment(outState, WEB, webFragment);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow goes back through the web fragment, just as the back key does. The event is
        // still passed to super afterwards.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBack();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBack() {
        // Both the back key and the up arrow end here. The system default back handling is never
        // called, so goBack alone decides what happens.
        webFragment.goBack();
    }

    @Override
    public void onSetWebViewBackAvailable(boolean newBackAvailable) {
        if(!canGoBackIsBlocked)
            this.webFragment.canGoBack = newBackAvailable;
    }

    @Override
    public void onBackPressed() {
        onBack();
    }

    /**
     * Reads the action, id and alog query parameters, each URL-decoded as UTF-8. Any exception
     * while reading or decoding them returns false, and so does an unrecognised action. For edit
     * with id 123 and alog abc, the URL is the configured base URL followed by
     * "adding/edit/123/?json=1&alog=abc". Each recognised action starts its screen, finishes this
     * activity and returns true.
     */
    protected boolean checkIsThereANativeViewToHandleThisLink(String link) {

        if (TextUtils.isEmpty(link)) {
            return false;
        }
        Log.e("handle url", link);
        Uri uri = Uri.parse(link);
        String action, id, alog;

        try {
            action = URLDecoder.decode(Helpers.getParameterValueFromUri(uri, "action"), "utf-8");
            id = URLDecoder.decode(Helpers.getParameterValueFromUri(uri, "id"), "utf-8");
            alog = URLDecoder.decode(Helpers.getParameterValueFromUri(uri, "alog"), "utf-8");
            Log.e("handle url", action+ " | " + id + " | " + alog);

            if(action.equals("edit")) {
                String editUrl = TablicaApplication.getApp().getConfig().getBaseUrl() + "adding/edit/" + id + "/?json=1&alog=" + alog;
                Log.e("handle url", editUrl);
                TablicaApplication.getApp().getRouting().startEditAdActivity(this, editUrl);
                finish();
                return true;
            } else if(action.equals("account")) {
                TablicaApplication.getApp().getRouting().startMainActivityWithMyOlxFragment(this, alog);
                finish();
                return true;
            } else if(action.equals("answers")) {
                TablicaApplication.getApp().getRouting().startMainActivityWithMyMessagesActivity(this, alog);
                finish();
                return true;
            } else if(action.equals("deactivate")) {
                TablicaApplication.getApp().getRouting().startDeactivateMyAdActivity(this, id, alog);
                finish();
                return true;
            }
        } catch (Exception e) {
            e.getMessage();
        }

        return false;
    }
}
