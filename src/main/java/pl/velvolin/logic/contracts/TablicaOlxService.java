/*
 * Declares the site's HTTP API as a Retrofit 1 interface. The RestAdapter builds an implementation
 * in which each method sends one request and returns the response body, converted to the declared
 * type. Each method has a return type and no Callback, so it runs synchronously: it blocks the
 * calling thread and throws RetrofitError on network, HTTP or conversion failure. Paths are
 * relative to the adapter's endpoint, and most carry a fixed json=1 query. The annotated @Query,
 * @QueryMap, @Field, @Part and @Path arguments are merged with that fixed part.
 */
package pl.velvolin.logic.contracts;

import java.util.List;
import java.util.Map;

import pl.norravia.android.net.TypedByteArrayWithName;
import pl.velvolin.data.AdList;
import pl.velvolin.data.AdsTotal;
import pl.velvolin.data.Attachment;
import pl.velvolin.data.LocationAutocompleteData;
import pl.velvolin.data.QuerySuggestions;
import pl.velvolin.data.adding.Adding;
import pl.velvolin.data.category.SuggestedCategory;
import pl.velvolin.data.net.responses.AbuseResponse;
import pl.velvolin.data.net.responses.AdActivateResponse;
import pl.velvolin.data.net.responses.AdPhoneResponse;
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
import pl.velvolin.data.net.responses.LocationDefinitionsResponse;
import pl.velvolin.data.net.responses.LoginResponse;
import pl.velvolin.data.net.responses.MessageUnreadCountResponse;
import pl.velvolin.data.net.responses.MyAdsListResponse;
import pl.velvolin.data.net.responses.MyMessagesResponse;
import pl.velvolin.data.net.responses.MyOlxCountersResponse;
import pl.velvolin.data.net.responses.NewAdvertPhotoUploadResponse;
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
import pl.velvolin.data.net.responses.TrackContactResponse;
import pl.velvolin.data.net.responses.ViewCountResponse;
import pl.velvolin.data.net.responses.conversation.MyConversationResponse;
import pl.velvolin.data.net.responses.myaccount.MyAdDetailsResponse;
import pl.velvolin.data.net.responses.settings.MailNotificationsDefinitionResponse;
import pl.velvolin.data.net.responses.settings.PasswordChangeDefinitionResponse;
import pl.velvolin.data.net.responses.settings.PersonalDataSaveResponse;
import pl.velvolin.data.net.responses.settings.PersonalProfileDefinitionResponse;
import pl.velvolin.data.net.responses.settings.SettingsChangeMobileNumberResponse;
import pl.velvolin.data.net.responses.settings.SettingsCommunicatorResponse;
import pl.velvolin.data.net.responses.settings.SettingsDefinitionResponse;
import pl.velvolin.data.net.responses.settings.SettingsDeleteAccountResponse;
import pl.velvolin.data.net.responses.settings.SettingsSMSNotificationResponse;
import pl.velvolin.data.payments.PromotionPrices;
import pl.velvolin.data.payments.Promotions;

import retrofit.http.Field;
import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Headers;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.http.Path;
import retrofit.http.Query;
import retrofit.http.QueryMap;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedFile;

/**
 * Fixed query parts in each path are sent as written, and Retrofit appends the annotated query
 * arguments after them with '&'. For example, getAds with {"page":"2"} requests
 * /ads/?json=1&page=2. Overloads that differ only by a trailing distance argument hit the same URL
 * and add one more query pair.
 */
public interface TablicaOlxService {

    /**
     * Each map entry becomes one query pair, in the map's iteration order, so an ordered map keeps
     * the order the caller built. An empty map requests only /ads/?json=1.
     */
    @GET("/ads/?json=1")
    public AdList getAds(@QueryMap Map<String, String> conditions);

    /**
     * Sends the same kind of condition map as getAds to a separate endpoint, whose reply converts
     * to AdsTotal instead of an AdList.
     */
    @GET("/ajax/ads/total/?json=1")
    public AdsTotal adsCount(@QueryMap Map<String, String> params);

    /**
     * The path keeps an empty '&' before json=1, and q is appended after it, giving for example
     * /ajax/suggest/index/?&json=1&q=bike.
     */
    @GET("/ajax/suggest/index/?&json=1")
    public QuerySuggestions getQuerySuggestionsAutocomplete(@Query("q") String query);

    /**
     * The trackcontact methods share one endpoint and differ only in the fixed type value: phone,
     * chat, sms, p24form, tap_offer or tap_offer_ok. Each pair of overloads sends id, member_id
     * and referrer, and the longer one adds distance. A null String query argument is left out of
     * the URL, so a null distance makes the four-argument form send the same request as the
     * three-argument one.
     */
    @GET("/ajax/ad/trackcontact/?type=phone&json=1")
    public TrackContactResponse getCallTrackContact(@Query("id") String adId, @Query("member_id") String memberId, @Query("referrer") String referrer);

    /**
     * For example, getCallTrackContact("1", "2", "list", "5") requests
     * ...?type=phone&json=1&id=1&member_id=2&referrer=list&distance=5.
     */
    @GET("/ajax/ad/trackcontact/?type=phone&json=1")
    public TrackContactResponse getCallTrackContact(@Query("id") String adId, @Query("member_id") String memberId, @Query("referrer") String referrer, @Query("distance") String distance);

    @GET("/ajax/ad/trackcontact/?type=chat&json=1")
    public TrackContactResponse getChatTrackContact(@Query("id") String adId, @Query("member_id") String memberId, @Query("referrer") String referrer);

    @GET("/ajax/ad/trackcontact/?type=chat&json=1")
    public TrackContactResponse getChatTrackContact(@Query("id") String adId, @Query("member_id") String memberId, @Query("referrer") String referrer, @Query("distance") String distance);

    @GET("/ajax/ad/trackcontact/?type=sms&json=1")
    public TrackContactResponse getSmsTrackContact(@Query("id") String adId, @Query("member_id") String memberId, @Query("referrer") String referrer);

    @GET("/ajax/ad/trackcontact/?type=sms&json=1")
    public TrackContactResponse getSmsTrackContact(@Query("id") String adId, @Query("member_id") String memberId, @Query("referrer") String referrer, @Query("distance") String distance);

    @GET("/ajax/ad/trackcontact/?type=p24form&json=1")
    public TrackContactResponse getP24FormTrackContact(@Query("id") String adId, @Query("member_id") String memberId, @Query("referrer") String referrer);

    @GET("/ajax/ad/trackcontact/?type=p24form&json=1")
    public TrackContactResponse getP24FormTrackContact(@Query("id") String adId, @Query("member_id") String memberId, @Query("referrer") String referrer, @Query("distance") String distance);

    @GET("/ajax/ad/trackcontact/?type=tap_offer&json=1")
    public TrackContactResponse getTapOfferTrackContact(@Query("id") String adId, @Query("member_id") String memberId, @Query("referrer") String referrer);

    @GET("/ajax/ad/trackcontact/?type=tap_offer&json=1")
    public TrackContactResponse getTapOfferTrackContact(@Query("id") String adId, @Query("member_id") String memberId, @Query("referrer") String referrer, @Query("distance") String distance);

    @GET("/ajax/ad/trackcontact/?type=tap_offer_ok&json=1")
    public TrackContactResponse getTapOfferOkTrackContact(@Query("id") String adId, @Query("member_id") String memberId, @Query("referrer") String referrer);

    @GET("/ajax/ad/trackcontact/?type=tap_offer_ok&json=1")
    public TrackContactResponse getTapOfferOkTrackContact(@Query("id") String adId, @Query("member_id") String memberId, @Query("referrer") String referrer, @Query("distance") String distance);

    /**
     * The int adding is always sent, as decimal text, because a primitive cannot be null.
     * getLocationAutocomplete below hits the same path but takes adding as a String, which is
     * omitted when null.
     */
    @GET("/ajax/suggest/city/?json=1")
    public List<LocationAutocompleteData> getCitySuggestion(@Query("q") String query, @Query("adding") int adding);

    /**
     * This coordinate overload fixes suggest=1 in the path and sends no q. Both coordinates are
     * sent as text exactly as the caller formats them, with lon taken from the first argument.
     */
    @GET("/ajax/suggest/city/?json=1&suggest=1")
    public List<LocationAutocompleteData> getCitySuggestion(@Query("lon") String longitude, @Query("lat") String latitude);

    @GET("/ajax/suggest/city/?json=1")
    public List<LocationAutocompleteData> getLocationAutocomplete(@Query("q") String query, @Query("adding") String isAdding);

    /**
     * adding=1 is fixed in the path, so every call asks the category selector in adding mode,
     * keyed only by the free-text q.
     */
    @GET("/ajax/selector/category/?json=1&adding=1")
    public List<SuggestedCategory> getCategoriesSuggestionsInAdding(@Query("q") String query);

    @FormUrlEncoded
    @POST("/ajax/account/register/?json=1")
    public RegisterResponse register(@Field("register[phone]") String phoneNumber, @Field("register[email]") String email, @Field("register[rules]") String rules);

    /**
     * Posts to the same URL as the three-argument register but with a different field set: a
     * combined email_phone, the password twice, the rules flag and default_name. The server tells
     * the two apart only by which fields arrive.
     */
    @FormUrlEncoded
    @POST("/ajax/account/register/?json=1")
    public RegisterResponse register(@Field("register[email_phone]") String emailPhone, @Field("register[password]") String password, @Field("register[password2]") String password2, @Field("register[rules]") String rules, @Field("register[default_name]") String defaultName);

    /**
     * A non-2xx reply is thrown as RetrofitError rather than returned. Callers therefore handle
     * both the exception and whatever the returned LoginResponse reports.
     */
    @FormUrlEncoded
    @POST("/ajax/account/?json=1")
    public LoginResponse login(@Field("login[email_phone]") String emailPhone, @Field("login[password]") String password);

    @FormUrlEncoded
    @POST("/ajax/account/allegro/?json=1")
    public LoginResponse loginAllegro(@Field("login[allegro_login]") String emailPhone, @Field("login[allegro_password]") String password);

    /**
     * The facebook and google logins each post a single field, named token and code respectively,
     * to their own path.
     */
    @FormUrlEncoded
    @POST("/ajax/account/facebooklogin/?json=1")
    public LoginResponse loginFacebookWithToken(@Field("token") String token);

    @FormUrlEncoded
    @POST("/ajax/account/googlelogin/?json=1")
    public LoginResponse loginGoogleWithToken(@Field("code") String code);

    @GET("/ajax/account/logout/?json=1")
    public BaseResponse logout();

    /**
     * Posts under register[...] field names even though the path is the password endpoint, so the
     * field prefix does not follow the path.
     */
    @FormUrlEncoded
    @POST("/ajax/account/password/?json=1")
    public RemindPasswordResponse remindPassword(@Field("register[email_phone]") String emailPhone, @Field("register[password]") String password, @Field("register[password2]") String password2);

    @FormUrlEncoded
    @POST("/ajax/account/remindpasswordconfirmad/?json=1")
    public BaseResponse resendPasswordConfirmAd(@Field("ad") String adId, @Field("user") String userId);

    /**
     * The adurl value fills one path segment and is URL-encoded, so a '/' inside it is escaped
     * rather than starting a new segment. A null value makes Retrofit throw
     * IllegalArgumentException before any request is sent. For example, getMyAdsList("active", 2)
     * requests /myaccount/active/?json=1&page=2.
     */
    @GET("/myaccount/{adurl}/?json=1")
    public MyAdsListResponse getMyAdsList(@Path("adurl") String array, @Query("page") int page);

    /**
     * Here {id} is followed directly by ?json=1, while reportAbuse's path puts a slash between
     * them. The GET and POST for one ad id therefore use URLs that differ by that slash.
     */
    @GET("/ajax/ad/abuse/{id}?json=1")
    public AbuseResponse getAbuseList(@Path("id") String adId);

    /**
     * no_tracking=1 is fixed in the path, and this request goes to getcontact. The
     * getCallTrackContact requests also carry type=phone but go to trackcontact.
     */
    @GET("/ajax/ad/getcontact/?type=phone&json=1&no_tracking=1")
    public AdPhoneResponse getAdPhoneNumber(@Query("id") String adId);

    /**
     * The ad id goes into the path, and the form body comes entirely from the map, one field per
     * entry.
     */
    @FormUrlEncoded
    @POST("/ajax/ad/abuse/{id}/?json=1")
    public ReportAbuseResponse reportAbuse(@Path("id") String adId, @FieldMap Map<String, String> parameters);

    @GET("/definitions/categories/?json=1")
    public CategoriesResponse categories();

    @GET("/definitions/locations/?json=1")
    public LocationDefinitionsResponse getLocationsDefinitions();

    /**
     * isAdding is sent as text. listCities and listDistrict narrow the location by region_id and
     * city_id on their own selector paths.
     */
    @GET("/ajax/selector/location/?json=1")
    public RegionsResponse listRegions(@Query("adding") String isAdding);

    @GET("/ajax/selector/locationregion/?json=1")
    public CitiesResponse listCities(@Query("region_id") String regionId);

    @GET("/ajax/selector/locationcity/?json=1")
    public DistrictsResponse listDistrict(@Query("city_id") String cityId);

    /**
     * Preview and postAd take the same style of field map; only the path differs, /adding/preview/
     * versus /adding/.
     */
    @FormUrlEncoded
    @POST("/adding/preview/?json=1")
    public PreviewAdResponse previewAd(@FieldMap Map<String, String> parameters);

    @FormUrlEncoded
    @POST("/adding/?json=1")
    public AddAdResponse postAd(@FieldMap Map<String, String> parameters);

    /**
     * Posts to the adding endpoint followed by apiCallUrl, encoded as in getAdding. An empty one
     * is the one-argument overload's endpoint.
     */
    @FormUrlEncoded
    @POST("/adding/{adurl}?json=1")
    public AddAdResponse postAd(@Path("adurl") String apiCallUrl, @FieldMap Map<String, String> addAdParams);

    /**
     * The byte array is the only multipart part. slot, ad_id, riak_key, category and rotation go
     * in the query string, not the body. rotation is a boxed Integer, so null omits it. Unlike
     * most paths here, /ajax/upload/upload/ carries no json=1.
     */
    @Multipart
    @POST("/ajax/upload/upload/")
    public NewAdvertPhotoUploadResponse uploadPhotoToNewAd(@Part("file") TypedByteArray file, @Query("slot") String slotKey, @Query("ad_id") String adId, @Query("riak_key") String riakKey, @Query("category") String categoryId, @Query("rotation") Integer rotation);

    /**
     * The TypedFile overload reads the part body from a file and has no rotation argument;
     * rotateUplodaedPhoto sets rotation for an uploaded slot.
     */
    @Multipart
    @POST("/ajax/upload/upload/")
    public NewAdvertPhotoUploadResponse uploadPhotoToNewAd(@Part("file") TypedFile file, @Query("slot") String slotKey, @Query("ad_id") String adId, @Query("riak_key") String riakKey, @Query("category") String categoryId);

    /**
     * slot and rotation are boxed Integers, so a null one is left out of the form rather than sent
     * empty.
     */
    @FormUrlEncoded
    @POST("/ajax/upload/rotate/?json=1")
    public BaseResponse rotateUplodaedPhoto(@Field("slot") Integer slot, @Field("riak_key") String riakKey, @Field("rotation") Integer rotation, @Field("ad_id") String adId);

    /**
     * Here slot is a primitive int and is always sent, whereas removeUploadedPhoto takes the slot
     * key as a String.
     */
    @FormUrlEncoded
    @POST("/ajax/upload/removeattachment/?json=1")
    public Attachment removeAttachment(@Field("riak_key") String riakKey, @Field("slot") int slot);

    @FormUrlEncoded
    @POST("/ajax/upload/remove/?json=1")
    public BaseResponse removeUploadedPhoto(@Field("slot") String slotKey, @Field("riak_key") String riakKey, @Field("ad_id") String adId);

    /**
     * Uses the same upload path as uploadPhotoToNewAd but sends only the file part, with no query
     * arguments.
     */
    @Multipart
    @POST("/ajax/upload/upload/")
    public Attachment uploadAttachment2(@Part("file") TypedByteArrayWithName file);

    /**
     * Two values are both named name: partName travels as a multipart part, and fileName as a
     * query parameter. slot is a primitive and is always sent.
     */
    @Multipart
    @POST("/ajax/upload/attachment?json=1")
    public Attachment uploadAttachment(@Part("name") String partName, @Part("file") TypedFile file, @Query("slot") int slot, @Query("riak_key") String riakKey, @Query("name") String fileName);

    @FormUrlEncoded
    @POST("/ajax/upload/order/?json=1")
    public BaseResponse sendUploadedPhotoOrder(@Field("riak_key") String adId, @Field("ad_id") String adKey, @Field("slots[]") List<String> order);

    /**
     * page, star and unreaded are ints and so are always sent; a filter cannot be omitted, only
     * set to a value such as 0. alog is a String and is dropped when null.
     */
    @GET("/myaccount/answers/?json=1")
    public MyMessagesResponse getMyReceivedMessages(@Query("page") int page, @Query("star") int star, @Query("unreaded") int unreaded, @Query("alog") String alog);

    @GET("/myaccount/answers/sent/?json=1")
    public MyMessagesResponse getMySentMessages(@Query("page") int page, @Query("star") int star, @Query("unreaded") int unreaded, @Query("alog") String alog);

    /**
     * Puts the ad id in the path before /?json=1 and, unlike the received and sent lists, sends no
     * alog.
     */
    @GET("/myaccount/answers/{id}/?json=1")
    public MyMessagesResponse getMessagesForAd(@Path("id") String adId, @Query("page") int page, @Query("star") int star, @Query("unreaded") int unreaded);

    /**
     * Both overloads use /account/menu/. Calling this one with a null alog sends the same request
     * as the no-argument form.
     */
    @GET("/account/menu/?json=1")
    public MyOlxCountersResponse getMyOlxCounters(@Query("alog") String alog);

    @GET("/account/menu/?json=1")
    public MyOlxCountersResponse getMyOlxCounters();

    /**
     * This path has no json=1, and selected is posted as text.
     */
    @FormUrlEncoded
    @POST("/ajax/myaccount/star/")
    public BaseResponse setConversationFavorite(@Field("id") String messageID, @Field("selected") String selected);

    /**
     * The explicit Content-Type header declares a UTF-8 charset for the form body, and
     * full_message=1 is fixed in the path. The conversation is chosen by answer[id], while
     * sendMessageByAdId posts to the same URL keyed by answer[adID].
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded; charset=UTF-8")
    @POST("/myaccount/answer/?json=1&full_message=1")
    public MyConversationResponse sendMessage(@Field("answer[message]") String message, @Field("riak_key") String riakKey, @Field("answer[id]") String messageId);

    /**
     * threadId fills the path segment. getMyConversationByAdId reaches the same resource without a
     * segment and uses the adID query instead.
     */
    @GET("/myaccount/answer/{id}/?json=1")
    public MyConversationResponse getMyConversation(@Path("id") String threadId);

    /**
     * adUrl is placed directly after /adding/ with ?json=1 following. An empty value therefore
     * requests /adding/?json=1, the path the one-argument postAd posts to.
     */
    @GET("/adding/{adurl}?json=1")
    public Adding getAdding(@Path("adurl") String adUrl);

    /**
     * The GET and POST on /ajax/ad/contact/{id}/ pair up. getOfferContactDefinition reads a
     * ContactDefinitionResponse, and this method posts one form field per map entry to the same
     * URL.
     */
    @FormUrlEncoded
    @POST("/ajax/ad/contact/{id}/?json=1")
    public ContactResponse offerContact(@Path("id") String adId, @FieldMap Map<String, String> additionalFormData);

    @GET("/ajax/ad/contact/{id}/?json=1")
    public ContactDefinitionResponse getOfferContactDefinition(@Path("id") String adId);

    @GET("/myaccount/details/{id}/?json=1")
    public MyAdDetailsResponse getMyAdDetails(@Path("id") String adId);

    /**
     * The all, buy and sell lists differ only by path segment and, like getMessagesForAd, send no
     * alog.
     */
    @GET("/myaccount/answers/all/?json=1")
    public MyMessagesResponse getMyAllMessages(@Query("page") int page, @Query("star") int star, @Query("unreaded") int unreaded);

    @GET("/myaccount/answers/buy/?json=1")
    public MyMessagesResponse getMyAllBuyMessages(@Query("page") int page, @Query("star") int star, @Query("unreaded") int unreaded);

    @GET("/myaccount/answers/sell/?json=1")
    public MyMessagesResponse getMyAllSellMessages(@Query("page") int page, @Query("star") int star, @Query("unreaded") int unreaded);

    /**
     * This header has no space after the colon; header values are sent as written.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=UTF-8")
    @POST("/myaccount/answer/?json=1&full_message=1")
    public MyConversationResponse sendMessageByAdId(@Field("answer[message]") String message, @Field("riak_key") String riakKey, @Field("answer[adID]") String adId);

    @GET("/myaccount/answer/?json=1")
    public MyConversationResponse getMyConversationByAdId(@Query("adID") String adId);

    /**
     * Activating and removing a conversation both post messageID alone, to separate
     * /ajax/myaccount/ paths without json=1.
     */
    @FormUrlEncoded
    @POST("/ajax/myaccount/activatemessage/")
    public BaseResponse activateConversationFromArchived(@Field("messageID") String messageId);

    @FormUrlEncoded
    @POST("/ajax/myaccount/removemessage/")
    public BaseResponse removeConversationToArchived(@Field("messageID") String messageId);

    /**
     * Sends no arguments of any kind, so the POST carries no form fields.
     */
    @POST("/ajax/myaccount/cleararchive/")
    public BaseResponse clearConversationArchive();

    @GET("/myaccount/answers/archive/?json=1")
    public MyMessagesResponse getMyArchivedMessages(@Query("page") int page);

    /**
     * The request mixes channels: adId goes in the form body and sp in the query string. A null
     * sourcePage omits sp.
     */
    @FormUrlEncoded
    @POST("/ajax/ad/views/?json=1")
    public ViewCountResponse getAdViewsCount(@Field("adId") String adId, @Query("sp") String sourcePage);

    @GET("/ajax/myaccount/notificationremove/?json=1")
    public BaseResponse removeCommunicatorNotification();

    /**
     * Activate, refresh and remove all use GET with the ad id as the id query parameter.
     */
    @GET("/ajax/myaccount/activate/?json=1")
    public AdActivateResponse activateMyAd(@Query("id") String adId);

    @GET("/ajax/myaccount/refresh/?json=1")
    public BaseResponse refreshMyAd(@Query("id") String adId);

    @GET("/ajax/myaccount/remove/?json=1")
    public BaseResponse removeMyAd(@Query("id") String adId);

    /**
     * Each map entry becomes one query pair after json=1.
     */
    @GET("/definitions/startup?json=1")
    public StartupResponse startup(@QueryMap Map<String, String> params);

    @GET("/definitions/promotions/?json=1")
    public Promotions getPromotions();

    /**
     * All three values are sent as query text, and any null one is omitted.
     */
    @GET("/ajax/adding/price/?json=1")
    public PromotionPrices getPromotionsPrices(@Query("categoryID") String categoryId, @Query("price") String price, @Query("id") String id);

    @GET("/observed/getads/?json=1")
    public AdList getObservedAdList();

    /**
     * Both deactivation definition calls send alog, but the newer one also needs the ad id in the
     * path. deactivateAd then posts reason[id] and reason[text] for that ad.
     */
    @GET("/definitions/reasonsforterminationad/?json=1")
    public List<TerminationAdReason> getDeactivateMyAdDefinitions(@Query("alog") String token);

    @GET("/myaccount/deactivate/{id}/?json=1")
    public TerminationReasonsResponse getNewDeactivateMyAdDefinitions(@Path("id") String adId, @Query("alog") String token);

    @FormUrlEncoded
    @POST("/ajax/myaccount/deactivate/{id}/?json=1")
    public DeactivateAdResponse deactivateAd(@Path("id") String adId, @Field("reason[id]") String reasonId, @Field("reason[text]") String reasonText);

    /**
     * All five values are posted as contact[...] form fields to a path without json=1.
     */
    @FormUrlEncoded
    @POST("/ajax/contact/feedbackapi/")
    public BaseResponse sendAppRate(@Field("contact[email]") String userEmail, @Field("contact[description]") String text, @Field("contact[rating]") String stars, @Field("contact[device_info]") String phoneModel, @Field("contact[app_info]") String androidVersion);

    @GET("/myaccount/answers_rightmenu/?json=1")
    ReceivedMessagesAdsFilterResponse getReceivedMessagesAdsFilter();

    /**
     * device and pushmode travel as query parameters on a GET rather than in a body.
     */
    @GET("/token/bindandroid/?json=1")
    BaseResponse bindGCMToken(@Query("device") String regisrationId, @Query("pushmode") String pushmode);

    @GET("/ajax/myaccount/settings_gg/?json=1")
    SettingsCommunicatorResponse getCommunicatorNumber();

    @GET("/ajax/myaccount/settings_sms/?json=1")
    SettingsSMSNotificationResponse getSMSNotificationNumber();

    /**
     * settings_sms is read with getSMSNotificationNumber and written here with sms[phone], on the
     * same path.
     */
    @FormUrlEncoded
    @POST("/ajax/myaccount/settings_sms/?json=1")
    BaseResponse sendSMSNotificationsNumber(@Field("sms[phone]") String phoneNumber);

    @GET("/ajax/myaccount/removesmsnotifications/?json=1")
    BaseResponse removeSMSNotifications();

    /**
     * confirmNewMobileNumber posts phone, password and token to newsms. changeMobileNumber posts
     * phone and user_id to startnewsms.
     */
    @FormUrlEncoded
    @POST("/ajax/myaccount/newsms/?json=1")
    BaseResponseWithErrors confirmNewMobileNumber(@Field("phone") String phone, @Field("password") String password, @Field("token") String token);

    @FormUrlEncoded
    @POST("/ajax/myaccount/startnewsms/?json=1")
    SettingsChangeMobileNumberResponse changeMobileNumber(@Field("phone") String phone, @Field("user_id") String userId);

    /**
     * Every map entry becomes a query pair on a GET. The map overload of removeObservedSearch uses
     * the same encoding.
     */
    @GET("/observed/addsearch/?json=1")
    ObservedSearchesResponse addObservedSearch(@QueryMap Map<String, String> observedSearchParams);

    @GET("/ajax/observed/getobservedsearcheslist/?json=1")
    ObservedSearchesResponse getObservedSearchesCounters();

    @GET("/observed/getsearches/?json=1")
    ObservedSearchesListResponse getObservedSearchesList();

    @FormUrlEncoded
    @POST("/ajax/observed/changealarm/?json=1")
    BaseResponse changeSearchAlarm(@Field("id") String id, @Field("action") String action);

    @GET("/observed/removeallsearches/?json=1")
    ObservedSearchesResponse removeAllObservedSearches();

    @GET("/observed/removeallads/?json=1")
    ObservedAdsResponse removeAllAdsFromObserved();

    @GET("/observed/addad/?json=1")
    ObservedAdsResponse addObservedAd(@Query("id")  String id);

    @GET("/ajax/observed/getobservedadslist/?json=1")
    ObservedAdsResponse getObservedAdsCounters();

    /**
     * This declaration and removeObservedSearchOfId map to the identical request, GET
     * /observed/removesearch/?json=1&id=..., so the two names behave the same.
     */
    @GET("/observed/removesearch/?json=1")
    ObservedSearchesResponse removeObservedSearch(@Query("id") String id);

    @GET("/observed/removesearch/?json=1")
    ObservedSearchesResponse removeObservedSearchOfId(@Query("id") String id);

    @GET("/observed/removead/?json=1")
    ObservedAdsResponse removeObservedAd(@Query("id") String id);

    @GET("/observed/removesearch/?json=1")
    ObservedSearchesResponse removeObservedSearch(@QueryMap Map<String, String> observedSearchParams);

    /**
     * sendVerificationCode posts gg-uid alone to ggauth. This method posts the uid together with
     * gg[gg-auth-code] to settings_gg.
     */
    @FormUrlEncoded
    @POST("/ajax/myaccount/settings_gg/?json=1")
    BaseResponseWithErrors saveCommunicatorNumber(@Field("gg[gg-uid]") String phoneNumber, @Field("gg[gg-auth-code]") String code);

    @FormUrlEncoded
    @POST("/ajax/myaccount/ggauth/?json=1")
    BaseResponse sendVerificationCode(@Field("gg-uid") String phoneNumber);

    @GET("/ajax/account/confirm/?json=1")
    ConfirmAccountResponse confirmCode(@Query("code") String code);

    /**
     * confirmMyAd uses /ajax/myaccount/confirm, while confirmMyAdWithAlog uses /adding/confirm and
     * adds alog.
     */
    @GET("/ajax/myaccount/confirm/?json=1")
    ConfirmAdResponse confirmMyAd(@Query("id") String adId);

    @GET("/adding/confirm/?json=1")
    ConfirmAdResponse confirmMyAdWithAlog(@Query("id") String adId, @Query("alog") String alog);

    @GET("/myaccount/settings/?json=1")
    SettingsDefinitionResponse getSettings();

    @GET("/myaccount/settings_password/?json=1")
    PasswordChangeDefinitionResponse getPasswordChangeDefinition();

    @GET("/myaccount/settings_notifications/?json=1")
    MailNotificationsDefinitionResponse getMailNotificationsDefinition();

    @FormUrlEncoded
    @POST("/myaccount/settings_changeemail/?json=1")
    BaseResponseWithErrors changeMail(@Field("changeemail[email]") String changeEmail);

    /**
     * The first argument is posted as password[password] and the second as password[password2];
     * the server sees only the field names.
     */
    @FormUrlEncoded
    @POST("/myaccount/settings_password/?json=1")
    BaseResponseWithErrors changePassword(@Field("password[password]") String oldPassword, @Field("password[password2]") String newPassword, @Field("password[rules]") String rules, @Field("password[checkRules]") String checkRules);

    @FormUrlEncoded
    @POST("/myaccount/settings_notifications/?json=1")
    BaseResponse changeMailNotifications(@Field("newsletter") String newsletter, @Field("notifications") String notifications, @Field("alarms") String alarms);

    @GET("/myaccount/settings_delete/?json=1")
    SettingsDeleteAccountResponse getDeleteResponse();

    /**
     * Posts to the /ajax/ form of the settings_delete path that getDeleteResponse reads, sending
     * delete[accept] and removehash.
     */
    @FormUrlEncoded
    @POST("/ajax/myaccount/settings_delete/?json=1")
    BaseResponse deleteUser(@Field("delete[accept]") String accept, @Field("removehash") String removehash);

    @GET("/myaccount/newestmessage/?json=1")
    MessageUnreadCountResponse getMessageUnreadCount();

    @GET("/myaccount/settings_personal/?json=1")
    PersonalProfileDefinitionResponse getPersonalProfile();

    /**
     * Eight values are posted under default[...] names. A null argument is omitted from the form
     * rather than sent as an empty value.
     */
    @FormUrlEncoded
    @POST("/ajax/myaccount/settings_personal/?json=1")
    PersonalDataSaveResponse savePersonalProfile(@Field("default[city_id]") String city,
                                                 @Field("default[district_id]") String district,
                                                 @Field("default[person]") String username,
                                                 @Field("default[phone]") String phone,
                                                 @Field("default[skype]") String skype,
                                                 @Field("default[gg]") String gg,
                                                 @Field("default[autocomplete_disabled]") String autocomplete,
                                                 @Field("default[hide_user_ads]") String hideUserAds);

    /**
     * This path has no json=1, and both blocked and value are posted as text.
     */
    @FormUrlEncoded
    @POST("/ajax/myaccount/blockuser/")
    BaseResponse blockUser(@Field("blocked") String blocked, @Field("value") String activated);
}
