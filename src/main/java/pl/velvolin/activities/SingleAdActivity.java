/*
 * Shows the details of one advert. The static helpers pack the advert reference into an Intent. On
 * first creation only, onCreate reads those extras and puts a SingleAdLoadableFragment into the
 * container, choosing its factory by whether an adUri, a fromDeepLink flag, a MyAccountAd or a
 * parcelled AdItem was passed. While the activity is resumed, a receiver listens for observed-list
 * broadcasts, shows a toast, asks a BaseAdFragment in the container to recheck its favourite state
 * and rebuilds the options menu. The toolbar is exposed through ToolbarHolder.
 */
package pl.velvolin.activities;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import olx.presentation.util.ToastUtil;

import pl.velvolin.R;
import pl.velvolin.data.account.MyAccountAd;
import pl.velvolin.data.ad.AdItem;
import pl.velvolin.fragments.advert.BaseAdFragment;
import pl.velvolin.fragments.myaccount.SingleAdLoadableFragment;
import pl.velvolin.helpers.DeepLinkHelper;
import pl.velvolin.logic.ErrorHelper;

public class SingleAdActivity extends BaseActivity implements ToolbarHolder {

    public static final int DEEP_LINK_REQUEST_CODE = 54588;
    MyAccountAd ad;
    private Toolbar toolbar;
    private boolean registered = false;

    /**
     * Passes an empty referrer, so the fragment receives "" rather than null as its referral
     * source.
     */
    public static void startActivity(final Activity activity, final String adUrl, final boolean myOwn, final boolean closeButton) {
        activity.startActivity(getActivityIntent(activity, adUrl, myOwn, closeButton, ""));
    }

    public static void startActivity(final Activity activity, final String adUrl, final boolean myOwn, final boolean closeButton, final String reffererSource) {
        activity.startActivity(getActivityIntent(activity, adUrl, myOwn, closeButton, reffererSource));
    }

    public static void startActivity(final Activity activity, final AdItem item, final boolean myOwn, final boolean closeButton, final boolean inactive) {
        activity.startActivity(getActivityIntent(activity, item, myOwn, closeButton, inactive));
    }

    /**
     * The closeButton flag is stored under the "hideContact" key, so code that reads it must use
     * that key and not "closeButton".
     */
    public static Intent getActivityIntent(
            final Activity activity,
            final String adUrl,
            final boolean myOwn,
            final boolean closeButton,
            final String reffererSource
    ) {
        Intent intent = new Intent(activity, SingleAdActivity.class);
        intent.putExtra("adUri", adUrl);
        intent.putExtra("myOwn", myOwn);
        intent.putExtra("hideContact", closeButton);
        intent.putExtra("referrer", reffererSource);
        return intent;
    }

    /**
     * Sends the advert as a parcelled AdItem instead of a URL, so onCreate takes its adItem
     * branch. No referrer is set, so onCreate gets null for it.
     */
    public static Intent getActivityIntent(
            final Activity activity,
            final AdItem adItem,
            final boolean myOwn,
            final boolean closeButton,
            final boolean inactive
    ) {
        Intent intent = new Intent(activity, SingleAdActivity.class);
        intent.putExtra("adItem", adItem);
        intent.putExtra("myOwn", myOwn);
        intent.putExtra("hideContact", closeButton);
        intent.putExtra("inactive", inactive);
        return intent;
    }

    /**
     * Unlike getActivityIntent, this sets no hideContact extra. Because no fromDeepLink key is set
     * either, onCreate takes the adUri branch through the status-type path.
     */
    public static Intent createIntent(Context context, String adUri, boolean myOwn, String reverral) {
        Intent intent = new Intent(context, SingleAdActivity.class);
        intent.putExtra("adUri", adUri);
        intent.putExtra("myOwn", myOwn);
        intent.putExtra("referrer", reverral);
        return intent;
    }

    /**
     * Also carries a MyAccountAd under "ad", which onCreate reads so it can pass the ad's status
     * type to the fragment.
     */
    public static Intent createIntent(Context context, String adUri, boolean myOwn, String reverral,MyAccountAd ad) {
        Intent intent = new Intent(context, SingleAdActivity.class);
        intent.putExtra("adUri", adUri);
        intent.putExtra("myOwn", myOwn);
        intent.putExtra("referrer", reverral);
        intent.putExtra("ad",ad);

        return intent;
    }



    /**
     * Only this factory sets fromDeepLink. The key's presence alone, whether true or false, sends
     * onCreate to the deep-link newInstance overload.
     */
    public static Intent createIntent(Context context, String adUri, boolean myOwn, boolean fromDeepLink, String referrer) {
        Intent intent = new Intent(context, SingleAdActivity.class);
        intent.putExtra("adUri", adUri);
        intent.putExtra("myOwn", myOwn);
        intent.putExtra("fromDeepLink", fromDeepLink);
        intent.putExtra("referrer", referrer);
        return intent;
    }

    /**
     * Registered only between onResume and onPause, so it receives nothing while the activity is
     * paused.
     */
    public BroadcastReceiver observeAdReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            String action = intent.getAction();
            if(action.equals("pl.velvolin.ad_observed_changed")) {
                final boolean isAddedToObserved = intent.getBooleanExtra("isAddedToObserved", false);
                if(isAddedToObserved) { // show information about adding ad to observed list
                    ToastUtil.show(context, R.string.added_to_observed);
                } else { // removed from observed
                    ToastUtil.show(context, R.string.removed_from_observed);
                }
                // Only a BaseAdFragment in the container is asked to refresh its favourite
                // indicator; any other fragment is left alone.
                Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.container);
                if(currentFragment != null && currentFragment instanceof BaseAdFragment) {
                    ((BaseAdFragment) currentFragment).recheckIfFavourited();
                }
                supportInvalidateOptionsMenu();
            } else if(action.equals("pl.velvolin.ad_observed_changed_error")) {
                // The error broadcast carries either a serialized exception or a plain message.
                // The exception wins when both are present, and when neither is present only the
                // menu is rebuilt.
                final Exception e = (Exception)intent.getSerializableExtra("exception");
                final String errorMessage = intent.getStringExtra("error_message");
                if(e != null) {
                    // The code is taken from the exception's cause, not from the exception itself.
                    int errorCode = ErrorHelper.getStandardErrorCode(e.getCause());
                    // 1 - no internet, 2 - JSON parsing error
                    ToastUtil.show(context, errorCode == 1 ? R.string.error_no_internet
                                    : errorCode == 2 ? R.string.error_json_parsing
                                    : R.string.error_default);
                } else if(errorMessage != null) {
                    ToastUtil.show(context, errorMessage);
                }
                // The menu is recreated on failure as well as on success.
                supportInvalidateOptionsMenu();
            }
        }
    };

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On Lollipop and later, these flags let the layout extend under the status bar while
        // keeping stable insets.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        setContentView(R.layout.activity_advert_single);
        toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        toolbar.setBackgroundColor(getResources().getColor(R.color.menubar_background));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.ad_details);

        // Runs only on first creation. After recreation the fragment manager restores the fragment
        // already in the container, and replacing it again would discard that fragment's state.
        if(savedInstanceState == null) {
            Bundle b = getIntent().getExtras();
            // This is null when the intent has no "referrer" extra.
            final String referralSource = getIntent().getStringExtra("referrer");
            if(b != null && b.containsKey("adUri")) {
                String adUri = b.getString("adUri");
                boolean myOwn = b.getBoolean("myOwn");
                ad = (MyAccountAd) b.get("ad");
                // The URI is rewritten through buildI2Link unless it contains both "json=1" and
                // "/i2/". For example, a URI with "/i2/" but no "json=1" is still rewritten. An
                // empty URI is skipped, and any exception during rewriting leaves adUri unchanged.
                if(!TextUtils.isEmpty(adUri) && (!adUri.contains("json=1") || !adUri.contains("/i2/"))) {
                    try {
                         adUri = DeepLinkHelper.buildI2Link(Uri.parse(adUri)).toString();
                        Log.i("urlmcclynrey","onCreate: " + adUri);

                    } catch (Exception e) {
                    }
                }

             // b is known to be non-null here because of the enclosing condition.
             if(b.containsKey("fromDeepLink")){
                    SingleAdLoadableFragment singleAdLoadableFragment = SingleAdLoadableFragment.newInstance(adUri, myOwn, b.getBoolean("fromDeepLink"), referralSource);
                    getSupportFragmentManager().beginTransaction().replace(R.id.container, singleAdLoadableFragment).commit();

                }
                else {
                        try {
                            // When no "ad" extra was passed, ad is null and getStatusType throws.
                            // The catch then builds the fragment without a status type. Any other
                            // exception from this block takes the same fallback.
                            SingleAdLoadableFragment singleAdLoadableFragment = SingleAdLoadableFragment.newInstance(adUri, myOwn, referralSource,ad.getStatusType());
                            getSupportFragmentManager().beginTransaction().replace(R.id.container, singleAdLoadableFragment).commit();

                    }
                    catch (Exception e)
                    {
                        SingleAdLoadableFragment singleAdLoadableFragment = SingleAdLoadableFragment.newInstance(adUri, myOwn, referralSource);
                        getSupportFragmentManager().beginTransaction().replace(R.id.container, singleAdLoadableFragment).commit();
                     }

                 }
            } else if(b != null && b.containsKey("adItem")) {
                    AdItem adItem = b.getParcelable("adItem");
                    boolean inactive = b.getBoolean("inactive");
                    SingleAdLoadableFragment singleAdLoadableFragment = SingleAdLoadableFragment.newInstance(adItem, b.getBoolean("myOwn"), referralSource, inactive);
                    getSupportFragmentManager().beginTransaction().replace(R.id.container, singleAdLoadableFragment).commit();
            }

        }

    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final int id = item.getItemId();
        switch (id) {
            // The up arrow simply finishes this activity.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("pl.velvolin.ad_observed_changed");
        intentFilter.addAction("pl.velvolin.ad_observed_changed_error");
        // The flag records the registration so that onPause unregisters only what was registered.
        registerReceiver(observeAdReceiver,intentFilter);
        registered = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Any exception from unregisterReceiver is ignored. The flag is still reset, so the next
        // onResume registers again.
        if(registered) {
            try {
                unregisterReceiver(observeAdReceiver);
            } catch (Exception e) { }
            registered = false;
        }
    }

    @Override
    public Toolbar getToolbar() {
        return toolbar;
    }


}
