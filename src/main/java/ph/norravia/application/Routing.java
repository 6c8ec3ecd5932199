/*
 * Routes navigation requests from the shared base routing class to this app's own screens. Each
 * override either builds an Intent itself or hands its arguments to a static start, create or
 * newInstance helper on the target activity or fragment. Callers go through the base type, so
 * changing a target here changes every place that navigates there. Methods taking a Fragment
 * launch through that fragment, so its onActivityResult gets the result; methods taking an
 * Activity deliver results to the activity instead. The overrides here keep no state of their own.
 */
package ph.norravia.application;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import java.util.HashMap;

import olx.modules.boost.presentation.views.activities.BoostPackagesActivity;
import olx.modules.redemption.presentation.views.activities.ExpressRefreshActivity;
import olx.presentation.data.fields.ParameterField;

import ph.norravia.activities.OLXAppMyConversationActivity;
import ph.norravia.fragments.OLXAdsManagementFragment;
import ph.norravia.fragments.advert.OLXAppBaseAdFragment;
import ph.norravia.modules.postad.data.models.response.PostAdResponseModel;
import ph.norravia.modules.postad.presentation.views.activities.PostAdActivity;
import ph.norravia.modules.postad.presentation.views.activities.PostAdBootloaderActivity;
import ph.norravia.modules.postad.presentation.views.activities.PostAdSuccessActivity;
import ph.norravia.modules.profile.activities.OLXUserProfileActivity;
import ph.norravia.modules.registration.activities.MandatoryLoginActivity;
import ph.norravia.modules.registration.activities.OLXAppRegisterActivity;

import pl.velvolin.data.account.MyMessage;
import pl.velvolin.data.ad.Ad;
import pl.velvolin.data.ad.AdItemMessage;
import pl.velvolin.data.net.responses.AdActivateResponse;
import pl.velvolin.data.net.responses.MyAdListType;
import pl.velvolin.fragments.ads.AdsManagementFragment;
import pl.velvolin.logic.myad.AdControllerDetails;

public class Routing extends pl.velvolin.routing.Routing {

    @Override
    public void startRegisterActivity(Fragment fragment, int requestCode) {
        // The fragment must be attached, because its host activity is the Intent's context;
        // launching through the fragment rather than its activity makes the support library route
        // the result for requestCode back to this fragment.
        Intent intent = new Intent(fragment.getActivity(), OLXAppRegisterActivity.class);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public void startRegisterActivity(Fragment fragment, int requestCode, String origin) {
        Intent intent = new Intent(fragment.getActivity(), OLXAppRegisterActivity.class);
        // The origin travels under the "referrer" extra key, so the register screen must read that
        // same key; a null origin is stored as a null extra.
        intent.putExtra("referrer", origin);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public void startRegisterActivity(Activity activity, int requestCode, String origin) {
        // Same as the fragment variant, but the result goes to the activity's onActivityResult
        // under the given requestCode.
        Intent intent = new Intent(activity, OLXAppRegisterActivity.class);
        intent.putExtra("referrer", origin);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void startPostAdActivity(Activity activity, String cattegoryId, String cattegoryname, boolean clearFields) {
        // Posting starts at the bootloader screen rather than the form itself, with category and
        // clearFields forwarded unchanged.
        PostAdBootloaderActivity.start(activity, cattegoryId, cattegoryname, clearFields);
    }

    @Override
    public void startEditAdActivity(Activity activity, String adUrl) {
        // Editing reuses the posting screen through its edit-mode entry point, identified by the
        // ad's URL.
        PostAdActivity.startEditAd(activity, adUrl);
    }

    @Override
    public void startEditAdActivityForResult(Fragment fragment, String url, int requestCode) {
        // For-result variant: the fragment receives the edit outcome under requestCode.
        PostAdActivity.startEditAdForResult(fragment, url, requestCode);
    }

    @Override
    public void startAdsFilteringActivityForResult(Fragment fragment, HashMap<String, ParameterField> parameterFieldHashMap) {
        Intent intent = new Intent(fragment.getActivity(), AdsFilteringActivity.class);
        Bundle extras = new Bundle();
        // The map is stored as a Serializable under "PARAMS", so every ParameterField it holds
        // must itself be serializable or bundling fails when the Intent is sent.
        extras.putSerializable("PARAMS", parameterFieldHashMap);
        intent.putExtras(extras);
        // The request code is fixed at 9999 rather than passed in, so the fragment's
        // onActivityResult must match on 9999 to read this screen's result.
        fragment.startActivityForResult(intent, 9999);
    }

    @Override
    public void startMyConversationActivityForResult(Fragment fragment, MyMessage message) {

    }

    @Override
    public void startMyConversationActivityForResult(Activity activity, Ad ad, String source) {
        // The result returns to the activity; source is passed through unchanged to the
        // conversation screen.
        OLXAppMyConversationActivity.startActivityForResult(activity, ad, source);
    }

    @Override
    public void startMyConversationActivity(Activity activity, String url, String source) {
        OLXAppMyConversationActivity.startActivityWithUrl(activity, url, source);
    }

    @Override
    public void startMyConversationActivityWithOffer(Activity activity, Ad ad, String offerType, String message,
                                                     String source) {
        OLXAppMyConversationActivity.startActivityWithOffer(activity, ad, offerType, message, source);
    }

    @Override
    public void startMyConversationActivityWithMessage(Activity activity, Ad ad, String message, String firstAction,
            String source) {
    }

    @Override
    public void startMyConversationActivityForResult(Fragment fragment, MyMessage message, String source) {
        OLXAppMyConversationActivity.startActivityForResult(fragment, message, source);
    }


    @Override
    public OLXAppBaseAdFragment OLXAppBaseAdFragmentNewInstanceLoading(int adId) {
        // Builds the ad fragment from the ad ID alone, without an Ad object.
        return OLXAppBaseAdFragment.newInstanceLoading(adId);
    }

    @Override
    public void startPostAdSuccessActivity(Context context, String name, Object o) {
        PostAdResponseModel postAdResponseModel = new PostAdResponseModel();
        // o must be an AdActivateResponse, or this cast throws ClassCastException; its fields are
        // copied into the model the success screen expects, with status mapped to statusDetails
        // and id to adId.
        postAdResponseModel.dataUrl = ((AdActivateResponse)o).dataUrl;
        postAdResponseModel.statusDetails = ((AdActivateResponse)o).status;
        postAdResponseModel.adId = ((AdActivateResponse)o).id;
        postAdResponseModel.remaining_paid = ((AdActivateResponse)o).remaining_paid;

        // name is passed on unchanged together with the converted model.
        PostAdSuccessActivity.showAdSlotScreen(context, name, postAdResponseModel);
    }

    @Override
    public OLXAppBaseAdFragment OLXAppBaseAdFragmentNewInstance(Ad ad,int position,boolean hasNext,boolean trackPresses,boolean openedFromCategory, String source) {
        // This overload has no conversation message, so null fills the AdItemMessage slot of the
        // fuller newInstance.
        return OLXAppBaseAdFragment.newInstance(ad, null, position, hasNext,trackPresses, openedFromCategory, source);
    }

    @Override
    public OLXAppBaseAdFragment OLXAppBaseAdFragmentNewInstance(Ad ad,AdItemMessage adItemMessage,boolean isFavorites) {
        return OLXAppBaseAdFragment.newInstance(ad, adItemMessage, isFavorites);
    }

    @Override
    public OLXAppBaseAdFragment OLXAppBaseAdFragmentNewInstance(Ad ad, AdItemMessage adItemMessage, boolean isFavorites, boolean starToMessage,String source,String utmSource,boolean isFromWhitelistedMyAccountAd) {
        return OLXAppBaseAdFragment.newInstance(ad,adItemMessage,isFavorites,starToMessage,source,utmSource, isFromWhitelistedMyAccountAd);
    }

    @Override
    public void startMandatoryLoginActivity(Activity activity) {
        MandatoryLoginActivity.startActivity(activity);
    }

    @Override
    public void startUserProfileActivity(Context context, String profileUrl, String profileName) {
        OLXUserProfileActivity.startUserProfileActivity(context, profileUrl, profileName);
    }

    @Override
    public void startBoostActivityForResultById(Fragment fragment, AdControllerDetails adDetails) {
        BoostPackagesActivity.startInAppBoostPackagesActivityForResultById(fragment, adDetails);
    }

    @Override
    public void startInAppRedemptionActivityForResultById(Fragment fragment, String adId) {
        ExpressRefreshActivity.startInAppRedemptionActivityForResultById(fragment, adId);
    }

    @Override
    public Intent createInAppRedemptionIntentById(Context context, String adId, String action) {
        // These factories let the caller launch the express refresh screen itself, looking the ad
        // up by ID here and by URL in the next method, with action passed through.
        return ExpressRefreshActivity.createIntentById(context, adId, action);
    }

    @Override
    public Intent createInAppRedemptionIntentByUrl(Context context, String url, String action) {
        return ExpressRefreshActivity.createIntentByUrl(context, url, action);
    }

    @Override
    public int getInAppRedemptionResultCode() {
        // Exposes the refresh screen's result code constant so callers can compare it in
        // onActivityResult without referring to that class.
        return ExpressRefreshActivity.RESULT;
    }

    @Override
    public AdsManagementFragment createAdsManagementFragment() {
        // All three factories return the app's own ads-management fragment, typed as the base
        // AdsManagementFragment; they differ only in what they pass to newInstance: nothing, a
        // list type or a ready Bundle.
        return OLXAdsManagementFragment.newInstance();
    }

    @Override
    public AdsManagementFragment createAdsManagementFragment(MyAdListType myAdListType) {
        return OLXAdsManagementFragment.newInstance(myAdListType);
    }

    @Override
    public AdsManagementFragment createAdsManagementFragment(Bundle bundle) {
        return OLXAdsManagementFragment.newInstance(bundle);
    }
}
