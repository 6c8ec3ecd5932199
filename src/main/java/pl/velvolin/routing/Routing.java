/*
 * Base routing class that turns navigation requests into activity intents. It keeps a lazily
 * defaulted open source. Shared screens are built here: main screen modes, ad filtering, single
 * ads, user ads, web views and the ad pager. The abstract methods and the stubs that return null,
 * -1 or nothing are for subclasses to supply. Callers of the stubs get null unless a subclass
 * overrides them.
 */
package pl.velvolin.routing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;

import java.util.HashMap;

import olx.presentation.data.fields.ParameterField;

import pl.velvolin.R;
import pl.velvolin.activities.AdActivity;
import pl.velvolin.activities.AdsFilteringActivity;
import pl.velvolin.activities.MainActivity;
import pl.velvolin.activities.ManageAdActivity;
import pl.velvolin.activities.SingleAdActivity;
import pl.velvolin.activities.UserAdsActivity;
import pl.velvolin.activities.WebViewActivity;
import pl.velvolin.activities.myadslists.DeactivateMyAdActivity;
import pl.velvolin.application.TablicaApplication;
import pl.velvolin.data.account.MyAccountAd;
import pl.velvolin.data.account.MyMessage;
import pl.velvolin.data.ad.Ad;
import pl.velvolin.data.ad.AdItemMessage;
import pl.velvolin.data.net.responses.MyAdListType;
import pl.velvolin.fragments.ads.AdsManagementFragment;
import pl.velvolin.fragments.advert.BaseAdFragment;
import pl.velvolin.helpers.Helpers;
import pl.velvolin.logic.StartMode;
import pl.velvolin.logic.myad.AdControllerDetails;

public abstract class Routing {

    public enum OPEN_SOURCE {
        Deeplink, Push, Default
    }

    private OPEN_SOURCE source;

    public void setOpenSource(OPEN_SOURCE source) {
        this.source = source;
    }

    public OPEN_SOURCE getOpenSource() {
        // A source never set reads as Default, and that value is then stored.
        if (source == null)
            source = OPEN_SOURCE.Default;
        return source;
    }

    public void goBackToLauncherActivity(Context context){
        // The package's own launch intent is reused. CLEAR_TOP with SINGLE_TOP brings back an
        // existing launcher instance and finishes the activities above it.
        Intent i = context.getPackageManager()
                .getLaunchIntentForPackage(context.getPackageName());
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(i);
    }

    /**
     * The MyOlx overloads differ only in what they add: the first passes an empty list value, the
     * second the list type's value, and the third uses the launch intent with no alog.
     */
    public void startMainActivityWithMyOlxFragment(Context context, String alog){
        startMainActivityWithModeAndAlog(context, alog, StartMode.MyOlx, "");
    }

    public void startMainActivityWithMyOlxFragment(Context context, String alog, MyAdListType type) {
        startMainActivityWithModeAndAlog(context, alog, StartMode.MyOlx, type.getValue());
    }

    public void startMainActivityWithMyOlxFragment(Context context){
        startMainActivityWithMode(context, StartMode.MyOlx);
    }

    public void startMainActivityWithMyMessagesActivity(Context context, String alog){
        startMainActivityWithModeAndAlog(context, alog, StartMode.MyMessages, "");
    }

    public void startMainActivityWithClearTopAndShowHome(Context context){
        // Home is opened with a null alog and an empty value.
        startMainActivityWithModeAndAlog(context, null, StartMode.Home, "");
    }

    protected void startMainActivityWithMode(Context context, StartMode mode){
        Intent i = context.getPackageManager()
                .getLaunchIntentForPackage(context.getPackageName());
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The cast picks the Parcelable putExtra overload, so StartMode must implement Parcelable
        // or this throws a ClassCastException.
        i.putExtra("startMode", (Parcelable) mode);
        context.startActivity(i);
    }

    protected void startMainActivityWithModeAndAlog(Context context, String alog, StartMode mode, String alogValue) {
        context.startActivity(MainActivity.createIntent(context, alog, mode, alogValue));
    }

    public abstract void startEditAdActivity(Activity activity, String adId);
    public abstract void startMyConversationActivity(Activity activity, String adId, String conversationId);
    public abstract void startMyConversationActivityForResult(Activity activity, Ad ad, String offer);
    public abstract void startMyConversationActivityWithOffer(Activity activity, Ad ad, String offer, String deepLinkReferrer, String refCode);
    public abstract void startMyConversationActivityWithMessage(Activity activity, Ad ad, String offer, String deepLinkReferrer, String refCode);
    public abstract void startRegisterActivity(Fragment fragment, int i, String message);
    public abstract void startRegisterActivity(Fragment fragment, int i);
    public abstract void startRegisterActivity(Activity source, int i, String message);
    public abstract void startUserProfileActivity(Context context, String userId, String userName);
    public void startMandatoryLoginActivity(Activity activity){}
    public abstract void startMyConversationActivityForResult(Fragment fragment, MyMessage message);
    public abstract void startMyConversationActivityForResult(Fragment fragment, MyMessage message, String adReferrer);
    public abstract void startEditAdActivityForResult(Fragment fragment, String adid, int requestCode);
    public abstract void startPostAdActivity(Activity activity, String categoryId, String name, boolean keepRrl);

    /**
     * The filters travel serialized under "PARAMS". Request code 9999 is what the fragment's
     * onActivityResult must check for.
     */
    public void startAdsFilteringActivityForResult(Fragment fragment, HashMap<String, ParameterField> fields){
        Intent intent = new Intent(fragment.getActivity(), AdsFilteringActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("PARAMS", fields);
        intent.putExtras(bundle);
        fragment.startActivityForResult(intent, 9999);
    }

    /**
     * Same as the overload above, plus the calling fragment's name under "referrer".
     */
    public void startAdsFilteringActivityForResult(Fragment fragment, HashMap<String, ParameterField> fields, String fragmentName){
        Intent intent = new Intent(fragment.getActivity(), AdsFilteringActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("PARAMS", fields);
        bundle.putString("referrer", fragmentName);
        intent.putExtras(bundle);
        fragment.startActivityForResult(intent, 9999);
    }

    public void startManageAdsActivity(Activity activity){
        ManageAdActivity.newInstance(activity);
    }

    public void startSingleAdActivity(Activity activity, String adId, boolean onlyCache, String fragmentName) {
        activity.startActivity(SingleAdActivity.createIntent(activity, adId, onlyCache, fragmentName));
    }

    public void startSingleAdActivity(Activity activity, String adId, boolean onlyCache, String fragmentName, MyAccountAd myAd) {
        activity.startActivity(SingleAdActivity.createIntent(activity, adId, onlyCache, fragmentName, myAd));
    }

    public void startUserAdsActivityActivity(Context context, String userName, String url, String id){
        Intent intent = new Intent(context, UserAdsActivity.class);
        intent.putExtra("userUrl", url);
        intent.putExtra("userName", userName);
        intent.putExtra("userId", id);
        // NEW_TASK lets a non-activity context start it. CLEAR_TOP drops any screens stacked above
        // an existing UserAdsActivity.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void startWebViewActivityWithPartialUrlAndParams(Context context, String url, String title){
        // The partial path is joined to the configured base URL and passed through
        // Helpers.prepareApiUrl before the web view opens.
        startWebViewActivity(context, Helpers.prepareApiUrl(TablicaApplication.getApp().getConfig().getBaseUrl() + url), title);
    }

    public void startWebViewActivity(Context context, String url, String title) {
        Intent i = new Intent(context, WebViewActivity.class);
        i.putExtra("URL",url);
        i.putExtra("title", title);
        // NEW_TASK is set so an application or service context can start the web view.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    public void startWebViewActivity(Context context, String url, String title, boolean showNativeBackNavigation) {
        Intent webBrowser = new Intent(context, WebViewActivity.class);
        webBrowser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        webBrowser.putExtra("URL", url);
        webBrowser.putExtra("title", title);
        // Only this overload sets "enable_back". The other leaves it absent.
        webBrowser.putExtra("enable_back", showNativeBackNavigation);
        context.startActivity(webBrowser);
    }

    public void startAdActivityForResult(Fragment fragment, int position, String adUrl, int nadv, boolean isFavorites, boolean fromCategory){
        // The referrer is passed as null.
        startAdActivityForResult(fragment, position, adUrl, nadv, isFavorites, fromCategory, null);
    }

    public void startAdActivityForResult(Fragment fragment, int position, String adUrl, int nadv, boolean isFavorites, boolean fromCategory, String referrer){
        // The static AdActivity.isOpeningActivity flag blocks repeat calls while it is true, for
        // example from double taps. This method only ever sets it to true.
        if (!AdActivity.isOpeningActivity) {
            AdActivity.isOpeningActivity = true;
            Intent i = new Intent(fragment.getActivity(), AdActivity.class);
            i.putExtra("position", position);
            i.putExtra("nextAdvertPageUrl", adUrl);
            i.putExtra("numberOfAllAds", nadv);
            i.putExtra("favoritesMode", isFavorites);
            i.putExtra("openedFromCategories", fromCategory);
            i.putExtra("adReferrer", referrer);
            // Request code 42219 identifies this result. The slide-up transition is applied to the
            // hosting activity right after the start.
            fragment.startActivityForResult(i, 42219);
            fragment.getActivity().overridePendingTransition(R.anim.pull_up_from_bottom, 0);
        }
    }

    public void startDeactivateMyAdActivity(Context context, String adId, String autolog){
        DeactivateMyAdActivity.startActivityForResult(context, adId, adId, autolog);
    }

    public abstract void startPostAdSuccessActivity(Context context, String adId, Object bundle);

    /**
     * Base factories return null, so a subclass must override them before their result is used.
     */
    public BaseAdFragment OLXAppBaseAdFragmentNewInstanceLoading(int position){return null;}
    public BaseAdFragment OLXAppBaseAdFragmentNewInstance(Ad ad, int position, boolean isFromFavorite, boolean isFromCategory, boolean mYolx, String title) { return null; }
    public BaseAdFragment OLXAppBaseAdFragmentNewInstance(Ad ad, AdItemMessage item, boolean isFavorites) { return null; }
    public BaseAdFragment OLXAppBaseAdFragmentNewInstance(Ad ad, AdItemMessage item, boolean isFavorites, boolean starToMessage, String referrer, String olxPayCode, boolean isFromWhitelistedMyAccountAd) { return null; }

    public void startBoostActivityForResultById(Fragment fragment, AdControllerDetails details){}
    public void startInAppRedemptionActivityForResultById(Fragment fragment, String name){}
    public Intent createInAppRedemptionIntentById(Context context, String name, String referrer){ return null; }
    public Intent createInAppRedemptionIntentByUrl(Context context, String url, String referrer){ return null; }
    /**
     * -1 is the base value. It matches no redemption result unless a subclass overrides this.
     */
    public int getInAppRedemptionResultCode(){ return -1; }

    public AdsManagementFragment createAdsManagementFragment(){
        return null;
    }
    public AdsManagementFragment createAdsManagementFragment(Bundle args){
        return null;
    }
    public AdsManagementFragment createAdsManagementFragment(MyAdListType type){
        return null;
    }
}
