/*
 * Wraps each server call the app makes in a static method that returns the parsed answer. Fixed
 * endpoints go to the Retrofit service taken from ApiV2, with booleans turned into the "1"/"0"
 * strings or 1/0 ints the API expects. For a URL received in an earlier answer, withJson adds
 * json=1, ApiV2.doGetQuery or doPostQuery sends the request, and the shared Jackson mapper reads
 * the body into the requested type. Boolean results come from succeeded, which counts a null
 * answer as failure.
 */
package pl.velvolin.logic;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import olx.presentation.data.fields.ParameterField;
import pl.velvolin.data.AdList;
import pl.velvolin.data.AdsTotal;
import pl.velvolin.data.Attachment;
import pl.velvolin.data.LocationAutocompleteData;
import pl.velvolin.data.ObjectMapperInstance;
import pl.velvolin.data.QuerySuggestions;
import pl.velvolin.data.ad.AdItem;
import pl.velvolin.data.adding.Adding;
import pl.velvolin.data.category.SuggestedCategory;
import pl.velvolin.data.net.responses.AbuseResponse;
import pl.velvolin.data.net.responses.AdActivateResponse;
import pl.velvolin.data.net.responses.AddAdResponse;
import pl.velvolin.data.net.responses.BaseResponse;
import pl.velvolin.data.net.responses.BaseResponseWithErrors;
import pl.velvolin.data.net.responses.CategoriesResponse;
import pl.velvolin.data.net.responses.CitiesResponse;
import pl.velvolin.data.net.responses.ConfirmAccountResponse;
import pl.velvolin.data.net.responses.ConfirmAdResponse;
import pl.velvolin.data.net.responses.ContactDefinitionResponse;
import pl.velvolin.data.net.responses.ContactResponse;
import pl.velvolin.data.net.responses.DeactivateAdResponse;
import pl.velvolin.data.net.responses.DistrictsResponse;
import pl.velvolin.data.net.responses.LoginResponse;
import pl.velvolin.data.net.responses.MessageUnreadCountResponse;
import pl.velvolin.data.net.responses.MyAdListType;
import pl.velvolin.data.net.responses.MyAdsListResponse;
import pl.velvolin.data.net.responses.MyMessagesResponse;
import pl.velvolin.data.net.responses.MyOlxCountersResponse;
import pl.velvolin.data.net.responses.ObservedAdsResponse;
import pl.velvolin.data.net.responses.ObservedSearchesListResponse;
import pl.velvolin.data.net.responses.ObservedSearchesResponse;
import pl.velvolin.data.net.responses.PreviewAdResponse;
import pl.velvolin.data.net.responses.ReceivedMessagesAdsFilterResponse;
import pl.velvolin.data.net.responses.RegionsResponse;
import pl.velvolin.data.net.responses.RegisterResponse;
import pl.velvolin.data.net.responses.RemindPasswordResponse;
import pl.velvolin.data.net.responses.ReportAbuseResponse;
import pl.velvolin.data.net.responses.StartupResponse;
import pl.velvolin.data.net.responses.TerminationAdReason;
import pl.velvolin.data.net.responses.TerminationReasonsResponse;
import pl.velvolin.data.net.responses.conversation.MyConversationResponse;
import pl.velvolin.data.net.responses.myaccount.MyAdDetailsResponse;
import pl.velvolin.data.net.responses.settings.MailNotificationsDefinitionResponse;
import pl.velvolin.data.net.responses.settings.PasswordChangeDefinitionResponse;
import pl.velvolin.data.net.responses.settings.PersonalDataSaveResponse;
import pl.velvolin.data.net.responses.settings.PersonalProfileDefinitionResponse;
import pl.velvolin.data.net.responses.settings.SettingsChangeMobileNumberResponse;
import pl.velvolin.data.net.responses.settings.SettingsDeleteAccountResponse;
import pl.velvolin.data.net.responses.settings.SettingsSMSNotificationResponse;
import pl.velvolin.data.parameters.Parameters;
import pl.velvolin.logic.contracts.TablicaOlxService;
import retrofit.converter.ConversionException;
import retrofit.mime.TypedFile;

/**
 * The app's calls to the i2 API, one static method a call. Each one blocks until the answer is
 * parsed, so it runs off the main thread. Calls with a path of their own go through
 * TablicaOlxService (Retrofit; failures are RetrofitError). Calls on a URL the server handed out
 * (next pages, ad and conversation links, edit forms) go through ApiV2's plain requests and are
 * parsed here; they fail with IOException.
 */
public class CommunicationV2 {

    /**
     * Sent with every registration: the user accepts the rules by registering.
     */
    public static final String RULES_ACCEPTED = "1";

    /**
     * The API's yes/no values for string parameters; flag gives the same values as ints for int
     * parameters.
     */
    private static final String FLAG_ON = "1";
    private static final String FLAG_OFF = "0";

    /**
     * Fetched from ApiV2 on every call rather than kept in a field of this class.
     */
    protected static TablicaOlxService api() {
        return ApiV2.getTablicaOlxService();
    }

    private static int flag(boolean value) {
        return value ? 1 : 0;
    }

    private static String flagString(boolean value) {
        return value ? FLAG_ON : FLAG_OFF;
    }

    /**
     * A null answer counts as failure, as does one whose isSucceeded is false. logout,
     * bindGCMToken and the remove-all calls report only this boolean and drop the answer itself.
     */
    private static boolean succeeded(BaseResponse response) {
        return response != null && response.isSucceeded();
    }

    /**
     * The server's URLs carry json=1 already; one without it gets it.
     */
    protected static String withJson(String url) {
        // Only the presence of the key is checked: a URL ending in "?page=2" becomes
        // "?page=2&json=1", while one already holding json=0 is returned unchanged.
        Uri uri = Uri.parse(url);
        if (uri.getQueryParameter("json") != null) {
            return url;
        }
        return uri.buildUpon().appendQueryParameter("json", "1").build().toString();
    }

    /**
     * Jackson maps the fetched body onto type. A body that does not fit type fails with Jackson's
     * processing exception, which is an IOException.
     */
    protected static <T> T getFromUrl(String url, Class<T> type) throws IOException {
        return ObjectMapperInstance.getInstance().readValue(ApiV2.doGetQuery(withJson(url)), type);
    }

    /**
     * Same as getFromUrl, but the request is a POST carrying params. The edit-form submit uses it.
     */
    protected static <T> T postToUrl(String url, Map<String, String> params, Class<T> type) throws IOException {
        return ObjectMapperInstance.getInstance().readValue(ApiV2.doPostQuery(withJson(url), params), type);
    }

    // ---- listings and ads

    public static AdList getAds(Map<String, String> params) {
        // params go to the service unchanged, so their keys must already be in the API's search
        // form.
        return api().getAds(params);
    }

    /**
     * The next page's full URL comes from the previous answer, so it takes the plain-request path
     * instead of a Retrofit path.
     */
    public static AdList getNextAds(String nextPageUrl) throws IOException {
        return getFromUrl(nextPageUrl, AdList.class);
    }

    /**
     * Same request and parsing as getNextAds; only where the URL comes from differs. getUserAds
     * below does the same.
     */
    public static AdList getAdsFromUrl(String url) throws IOException {
        return getFromUrl(url, AdList.class);
    }

    public static AdList getUserAds(String url) throws IOException {
        return getFromUrl(url, AdList.class);
    }

    /**
     * Takes the same kind of params map as getAds, but the answer is parsed as AdsTotal.
     */
    public static AdsTotal getAdsTotal(Map<String, String> params) {
        return api().adsCount(params);
    }

    public static AdList getObservedAdList() {
        return api().getObservedAdList();
    }

    public static AdList getNextObservedAds(String nextPageUrl) throws IOException {
        return getFromUrl(nextPageUrl, AdList.class);
    }

    /**
     * url is the ad's own link, so the whole ad is read through the plain-request path.
     */
    public static AdItem getAd(String url) throws IOException {
        return getFromUrl(url, AdItem.class);
    }

    // ---- suggestions and definitions

    public static QuerySuggestions getQuerySuggestions(String query) {
        return api().getQuerySuggestionsAutocomplete(query);
    }

    public static List<LocationAutocompleteData> getCitySuggestion(String query, boolean isAdding) throws ConversionException {
        // isAdding is sent as the int 1 or 0.
        return api().getCitySuggestion(query, flag(isAdding));
    }

    /**
     * The cities near a point. The service takes longitude first.
     */
    public static List<LocationAutocompleteData> getCitySuggestions(String latitude, String longitude) throws ConversionException {
        // The service method takes two strings; the arguments are swapped here so callers can pass
        // latitude first.
        return api().getCitySuggestion(longitude, latitude);
    }

    public static List<SuggestedCategory> getCategoriesSuggestions(String query) {
        return api().getCategoriesSuggestionsInAdding(query);
    }

    public static CategoriesResponse getCategories() {
        return api().categories();
    }

    public static Parameters getParameters(String url) throws IOException {
        return getFromUrl(url, Parameters.class);
    }

    public static StartupResponse getStartupWithError(Map<String, String> params) {
        return api().startup(params);
    }

    public static RegionsResponse listRegions(Boolean isAdding) throws ConversionException {
        // A null isAdding is treated as false, so "0" is sent; only true sends "1".
        return api().listRegions(isAdding != null && isAdding ? FLAG_ON : FLAG_OFF);
    }

    public static CitiesResponse listCities(String regionId) throws ConversionException {
        return api().listCities(regionId);
    }

    public static DistrictsResponse listDistricts(String cityId) throws ConversionException {
        return api().listDistrict(cityId);
    }

    // ---- account

    public static LoginResponse login(String emailPhone, String password) {
        return api().login(emailPhone, password);
    }

    public static LoginResponse loginWithFacebookSessionToken(String token) {
        return api().loginFacebookWithToken(token);
    }

    public static Boolean logout() {
        return succeeded(api().logout());
    }

    public static RegisterResponse register(String emailPhone, String password, String password2, String defaultName) {
        // RULES_ACCEPTED is sent on every call, so no registration goes out without the rules
        // flag.
        return api().register(emailPhone, password, password2, RULES_ACCEPTED, defaultName);
    }

    public static RemindPasswordResponse reminPassword(String emailPhone, String password, String password2) {
        // Both password fields are passed as given; nothing here checks that they match.
        return api().remindPassword(emailPhone, password, password2);
    }

    public static BaseResponse resendPasswordConfirmAd(String adId, String mobileNumber) {
        return api().resendPasswordConfirmAd(adId, mobileNumber);
    }

    public static ConfirmAccountResponse confirmCode(String code) {
        return api().confirmCode(code);
    }

    public static ConfirmAccountResponse confirmAccount(String url) throws IOException {
        return getFromUrl(url, ConfirmAccountResponse.class);
    }

    public static MyOlxCountersResponse getMyOlxCounters() {
        return api().getMyOlxCounters();
    }

    public static MyOlxCountersResponse getMyOlxCounters(String alog) {
        return api().getMyOlxCounters(alog);
    }

    public static boolean bindGCMToken(String registrationId, String pushMode) {
        return succeeded(api().bindGCMToken(registrationId, pushMode));
    }

    public static MessageUnreadCountResponse getUnreadMessageCount() {
        return api().getMessageUnreadCount();
    }

    public static SettingsChangeMobileNumberResponse changeMobileNumber(String phone, String userId) {
        return api().changeMobileNumber(phone, userId);
    }

    public static BaseResponseWithErrors confirmNewMobileNumber(String phone, String password, String token) {
        return api().confirmNewMobileNumber(phone, password, token);
    }

    public static BaseResponse deleteUser(String removehash) {
        // The first argument is always "1" and is sent along with removehash.
        return api().deleteUser(FLAG_ON, removehash);
    }

    // ---- account settings

    public static MailNotificationsDefinitionResponse getMailNotificationsDefinition() {
        return api().getMailNotificationsDefinition();
    }

    public static BaseResponse changeMailNotifications(boolean newsletter, boolean notifications, boolean alarms) {
        // Each switch goes as "1" or "0"; for example, (true, false, true) sends "1", "0", "1".
        return api().changeMailNotifications(flagString(newsletter), flagString(notifications), flagString(alarms));
    }

    public static PasswordChangeDefinitionResponse getPasswordChangeDefinition() {
        return api().getPasswordChangeDefinition();
    }

    /**
     * rules is null when the form has no rules to accept; then neither rules flag is sent.
     */
    public static BaseResponseWithErrors changePassword(String password, String password2, Boolean rules) {
        // Examples: rules false sends "0" then "1"; rules true sends "1" then "1"; rules null
        // passes null for both.
        return api().changePassword(password, password2, rules != null ? flagString(rules) : null, rules != null ? FLAG_ON : null);
    }

    public static PersonalProfileDefinitionResponse getPersonalProfile() {
        return api().getPersonalProfile();
    }

    public static PersonalDataSaveResponse savePersonalProfile(String cityId, String districtId, String person, String phone,
                                                               String skype, String gg, String autocompleteDisabled, String hideUserAds) {
        return api().savePersonalProfile(cityId, districtId, person, phone, skype, gg, autocompleteDisabled, hideUserAds);
    }

    public static SettingsDeleteAccountResponse getDeleteAccountDefinition() {
        return api().getDeleteResponse();
    }

    public static SettingsSMSNotificationResponse getSMSNotificationNumber() {
        return api().getSMSNotificationNumber();
    }

    public static BaseResponse sendSMSNotificationsNumber(String phone) {
        return api().sendSMSNotificationsNumber(phone);
    }

    public static BaseResponse removeSMSNotifications() {
        return api().removeSMSNotifications();
    }

    // ---- posting

    /**
     * The adding form: a new ad's for an empty url, else the one at url (an ad's edit link).
     */
    public static Adding getAdding(String url) throws IOException {
        // A null or empty url picks the Retrofit call with an empty argument. Any other url is
        // read through the plain-request path and parsed as Adding.
        if (TextUtils.isEmpty(url)) {
            return api().getAdding("");
        }
        return getFromUrl(url, Adding.class);
    }

    public static PreviewAdResponse previewAd(HashMap<String, ParameterField> values) {
        // PostadHelper.buildPost turns the field map into the request body. Preview and both
        // postAd overloads share it, so a field is sent the same way in all three.
        return api().previewAd(PostadHelper.buildPost(values));
    }

    public static AddAdResponse postAd(HashMap<String, ParameterField> values) {
        return api().postAd(PostadHelper.buildPost(values));
    }

    /**
     * Posts the form to the ad's edit URL.
     */
    public static AddAdResponse postAd(String url, HashMap<String, ParameterField> values) throws IOException {
        // Unlike the overload above, this one fails with IOException, because it uses the
        // plain-request path.
        return postToUrl(url, PostadHelper.buildPost(values), AddAdResponse.class);
    }

    public static BaseResponse rotateUplodaedPhoto(Integer slot, String riakKey, Integer rotation, String adId) {
        // slot, rotation and adId are passed through as given; no range is checked here.
        return api().rotateUplodaedPhoto(slot, riakKey, rotation, adId);
    }

    /**
     * The slots in the order the photos are to be shown.
     */
    public static BaseResponse sendUploadedPhotoOrder(String riakKey, List<Integer> orderedSlots, String adId) {
        // Example: slots [3, 1, 2] are sent as the strings "3", "1", "2" in that order; a null
        // list sends an empty list.
        List<String> order = new ArrayList<>();
        if (orderedSlots != null) {
            for (Integer slot : orderedSlots) {
                order.add(String.valueOf(slot));
            }
        }
        return api().sendUploadedPhotoOrder(riakKey, adId, order);
    }

    public static Attachment uploadAttachment(Attachment attachment) {
        File file = new File(attachment.getLocalPath());
        // The MIME type is guessed from the file name alone. When no type is found, for example
        // for a name without an extension, application/octet-stream is used.
        String mimeType = URLConnection.guessContentTypeFromName(file.getName());
        TypedFile typedFile = new TypedFile(mimeType != null ? mimeType : "application/octet-stream", file);
        Attachment result = api().uploadAttachment(attachment.getName(), typedFile, attachment.getSlot(),
                attachment.getRiakKey(), attachment.getName());
        if (result != null) {
            // The device path is copied onto the server's answer so the caller can still match the
            // result to the local file. A null answer is returned as null.
            result.setLocalPath(attachment.getLocalPath());
        }
        return result;
    }

    public static Attachment removeAttachment(String riakKey, int slot) {
        return api().removeAttachment(riakKey, slot);
    }

    // ---- my ads

    public static MyAdsListResponse getMyAdsList(MyAdListType type, int page) {
        // type is sent in its getValue form; page is passed as given.
        return api().getMyAdsList(type.getValue(), page);
    }

    public static MyAdsListResponse getNextMyAdsList(String nextPageUrl) throws IOException {
        return getFromUrl(nextPageUrl, MyAdsListResponse.class);
    }

    public static MyAdDetailsResponse getMyAdDetails(String adId) {
        return api().getMyAdDetails(adId);
    }

    public static AdActivateResponse activateMyAd(String adId) {
        return api().activateMyAd(adId);
    }

    public static BaseResponse refreshMyAd(String adId) {
        return api().refreshMyAd(adId);
    }

    public static ConfirmAdResponse confirmMyAd(String adId) {
        return api().confirmMyAd(adId);
    }

    /**
     * The older definitions call takes only alog and returns a plain list. The newer one below
     * also takes adId and answers with a TerminationReasonsResponse.
     */
    public static List<TerminationAdReason> getDeactivateMyAdDefinitions(String alog) {
        return api().getDeactivateMyAdDefinitions(alog);
    }

    public static TerminationReasonsResponse getNewDeactivateMyAdDefinitions(String adId, String alog) {
        return api().getNewDeactivateMyAdDefinitions(adId, alog);
    }

    public static DeactivateAdResponse deactivateMyAd(String adId, String reasonId, String reasonText) {
        return api().deactivateAd(adId, reasonId, reasonText);
    }

    public static AbuseResponse getAbuseList(String adId) {
        return api().getAbuseList(adId);
    }

    public static ReportAbuseResponse reportAbuse(String adId, Map<String, String> report) {
        return api().reportAbuse(adId, report);
    }

    // ---- messages

    /**
     * All chats, or those about the user's purchases (buy) or sales (sell).
     */
    public static MyMessagesResponse getMyChatsList(int page, boolean onlyMarked, boolean onlyUnread, boolean onlyBuy, boolean onlySell) {
        // onlyBuy is checked first, so with both onlyBuy and onlySell set only the buy list is
        // fetched; with neither set, all chats are fetched. onlyMarked and onlyUnread become 1 or
        // 0 in every branch.
        if (onlyBuy) {
            return api().getMyAllBuyMessages(page, flag(onlyMarked), flag(onlyUnread));
        }
        if (onlySell) {
            return api().getMyAllSellMessages(page, flag(onlyMarked), flag(onlyUnread));
        }
        return api().getMyAllMessages(page, flag(onlyMarked), flag(onlyUnread));
    }

    public static MyMessagesResponse getMyReceivedMessagesList(int page, boolean onlyMarked, boolean onlyUnread, String alog) {
        return api().getMyReceivedMessages(page, flag(onlyMarked), flag(onlyUnread), alog);
    }

    public static MyMessagesResponse getMySentMessagesList(int page, boolean onlyMarked, boolean onlyUnread, String alog) {
        return api().getMySentMessages(page, flag(onlyMarked), flag(onlyUnread), alog);
    }

    public static MyMessagesResponse getMessagesListForAd(String adId, int page, boolean onlyMarked, boolean onlyUnread) {
        return api().getMessagesForAd(adId, page, flag(onlyMarked), flag(onlyUnread));
    }

    public static MyMessagesResponse getMyArchivedMessagesList(int page) {
        return api().getMyArchivedMessages(page);
    }

    public static MyConversationResponse getConversation(String conversationId) {
        return api().getMyConversation(conversationId);
    }

    public static MyConversationResponse getConversationByAdId(String adId) {
        return api().getMyConversationByAdId(adId);
    }

    public static MyConversationResponse getConversationByUrl(String url) throws IOException {
        return getFromUrl(url, MyConversationResponse.class);
    }

    public static MyConversationResponse sendMessage(String conversationId, String message, String riakKey) {
        // The service takes the message text and riakKey before the conversation id, unlike this
        // method's parameter order; sendMessageByAdId below does the same with adId.
        return api().sendMessage(message, riakKey, conversationId);
    }

    public static MyConversationResponse sendMessageByAdId(String adId, String message, String riakKey) {
        return api().sendMessageByAdId(message, riakKey, adId);
    }

    public static ContactDefinitionResponse getContactDefinition(String adId) {
        return api().getOfferContactDefinition(adId);
    }

    public static ContactResponse sendContact(String adId, Map<String, String> form) {
        return api().offerContact(adId, form);
    }

    public static BaseResponse favoriteConversation(String conversationId, boolean favorite) {
        // favorite is sent as "1" or "0"; blockUser and changeSearchAlarm do the same for block
        // and notify.
        return api().setConversationFavorite(conversationId, flagString(favorite));
    }

    public static BaseResponse activateMessage(String conversationId) {
        return api().activateConversationFromArchived(conversationId);
    }

    public static BaseResponse removeConversationToArchived(String conversationId) {
        return api().removeConversationToArchived(conversationId);
    }

    public static BaseResponse blockUser(String userId, boolean block) {
        return api().blockUser(userId, flagString(block));
    }

    public static ReceivedMessagesAdsFilterResponse getReceivedMessagesFilter() {
        return api().getReceivedMessagesAdsFilter();
    }

    // ---- favourites and saved searches

    public static ObservedAdsResponse changeObservedAd(boolean add, String adId) {
        // add picks between two service calls; both answer with ObservedAdsResponse.
        return add ? api().addObservedAd(adId) : api().removeObservedAd(adId);
    }

    public static ObservedAdsResponse getObservedAdsCounters() {
        return api().getObservedAdsCounters();
    }

    public static Boolean removeAllAdsFromObserved() {
        // Only success is reported; a null answer reads as false.
        return succeeded(api().removeAllAdsFromObserved());
    }

    public static Boolean removeAllSearchesFromObserved() {
        return succeeded(api().removeAllObservedSearches());
    }

    public static ObservedSearchesResponse addObservedSearch(Map<String, String> searchParams) {
        return api().addObservedSearch(searchParams);
    }

    public static ObservedSearchesResponse removeObservedSearch(String searchId) {
        return api().removeObservedSearch(searchId);
    }

    public static ObservedSearchesResponse removeObservedSearch(Map<String, String> searchParams) {
        // Removes a saved search by its parameters instead of by its id.
        return api().removeObservedSearch(searchParams);
    }

    /**
     * Turns the new-ads alarm of a saved search on or off.
     */
    public static BaseResponse changeSearchAlarm(String searchId, boolean notify) {
        return api().changeSearchAlarm(searchId, flagString(notify));
    }

    public static ObservedSearchesListResponse getObservedSearches() {
        return api().getObservedSearchesList();
    }
}
