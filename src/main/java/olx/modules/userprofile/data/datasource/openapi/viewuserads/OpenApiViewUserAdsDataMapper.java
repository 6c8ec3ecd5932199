/*
 * Copies a deserialized OpenApiViewUserAdsResponse into a ViewUserAdsModel: first the paging flags
 * and counters, then one ViewUserAdsModel.Results per ad in response.results, kept in the same
 * order. The nested parts of each ad (city, coordinates, contact, params, photos, promotions,
 * userinfo) become new model objects rather than the response's own objects. Photos are copied
 * item by item into the model's PhotoItem type. A null response is rejected with
 * IllegalArgumentException before any model is created.
 */
package olx.modules.userprofile.data.datasource.openapi.viewuserads;

import java.util.ArrayList;

import olx.data.responses.mappers.ApiToDataMapper;
import olx.modules.userprofile.data.datasource.openapi.viewuserads.response.PhotoItem;
import olx.modules.userprofile.data.datasource.openapi.viewuserads.response.Results;
import olx.modules.userprofile.data.models.response.ViewUserAdsModel;

public class OpenApiViewUserAdsDataMapper implements ApiToDataMapper<ViewUserAdsModel, OpenApiViewUserAdsResponse> {
	@Override
	public ViewUserAdsModel transform(OpenApiViewUserAdsResponse response) {
		// The null check runs before the model exists, so a caller gets an exception instead of an
		// empty model.
		if (response == null) {
			throw new IllegalArgumentException(ViewUserAdsModel.class + " - ViewUserAdsResponse  response is null");
		}
		ViewUserAdsModel model = new ViewUserAdsModel();
        try {

            // Page flags and counters are copied as they are; the counters are ints in the
            // response, so a reply whose JSON lacks them reports 0 here.
            model.isLastPage = response.isLastPage;
            model.isFirstPage = response.isFirstPage;
            model.current_page = response.current_page;
            model.total_pages = response.total_pages;
            model.current_elements = response.current_elements;
            model.total_elements = response.total_elements;


            // Ads are mapped in response order; response.results starts as an empty list, so a
            // reply with no "results" key yields a model with no ads.
            for (Results registerRequestModel : response.results) {
                // A fresh model Results is built for each ad; the response's Results object itself
                // is never placed in the model.
                ViewUserAdsModel.Results result = new ViewUserAdsModel.Results();
                result.id = registerRequestModel.id;
                result.user_id = registerRequestModel.user_id;
                result.status = registerRequestModel.status;
                result.title = registerRequestModel.title;
                result.url = registerRequestModel.url;
                result.created_at = registerRequestModel.created_at;
                result.valid_to = registerRequestModel.valid_to;
                result.description = registerRequestModel.description;
                result.category_id = registerRequestModel.category_id;
                result.region_id = registerRequestModel.region_id;
                result.city_id = registerRequestModel.city_id;


                // city, coordinates, contact, photos, promotions and userinfo are always set, like
                // params; their fields stay empty when the response lacks them.
                result.city = new ViewUserAdsModel.Results.City();
                if (registerRequestModel.city != null) {
                    result.city.en = registerRequestModel.city.en;
                }


                result.coordinates = new ViewUserAdsModel.Results.Coordinates();
                if (registerRequestModel.coordinates != null) {
                    result.coordinates.latitude = registerRequestModel.coordinates.latitude;
                    result.coordinates.longitude = registerRequestModel.coordinates.longitude;
                    result.coordinates.radius = registerRequestModel.coordinates.radius;
                    result.coordinates.zoom_level = registerRequestModel.coordinates.zoom_level;
                }
                result.advertiser_type = registerRequestModel.advertiser_type;

                result.contact = new ViewUserAdsModel.Results.Contact();
                if (registerRequestModel.contact != null) {
                    result.contact.person = registerRequestModel.contact.person;
                    // phone_numbers is assigned directly, so the model holds the same reference as
                    // the response object rather than its own copy.
                    result.contact.phone_numbers = registerRequestModel.contact.phone_numbers;
                }

                result.params = new ViewUserAdsModel.Results.Params();

                if (registerRequestModel.params != null) {
                    // Unlike city, coordinates and the other parts, condition and price are
                    // created only when the response has them, so code reading
                    // result.params.condition or result.params.price must allow for null.
                    if (registerRequestModel.params.condition != null) {
                        result.params.condition = new ViewUserAdsModel.Results.Params.Condition();
                        result.params.condition.text = registerRequestModel.params.condition.text;
                        result.params.condition.value = registerRequestModel.params.condition.value;
                    }
                    if (registerRequestModel.params.price != null) {
                        result.params.price = new ViewUserAdsModel.Results.Params.Price();
                        result.params.price.text = registerRequestModel.params.price.text;
                        result.params.price.value = registerRequestModel.params.price.value;
                    }
                }

                // Each response PhotoItem is copied into the model's own PhotoItem type with all
                // four sizes, keeping the order OpenApiViewUserAdsPhotoDeserializer produced.
                result.photos = new ArrayList<>();
                if (registerRequestModel.photos != null) {
                    for (PhotoItem p : registerRequestModel.photos) {
                        ViewUserAdsModel.Results.PhotoItem modelPhotoItem = new ViewUserAdsModel.Results.PhotoItem();
                        modelPhotoItem.res644x461 = p.res644x461;
                        modelPhotoItem.res1000x700 = p.res1000x700;
                        modelPhotoItem.res94x72 = p.res94x72;
                        modelPhotoItem.res261x203 = p.res261x203;

                        result.photos.add(modelPhotoItem);
                    }
                }

                result.promotions = new ViewUserAdsModel.Results.Promotions();
                if (registerRequestModel.promotions != null) {
                    result.promotions.highlighted = registerRequestModel.promotions.highlighted;
                    result.promotions.promoted = registerRequestModel.promotions.promoted;
                }

                result.image_collection_id = registerRequestModel.image_collection_id;

                result.userinfo = new ViewUserAdsModel.Results.UserInfo();
                if (registerRequestModel.userinfo != null) {
                    result.userinfo.email = registerRequestModel.userinfo.email;
                    result.userinfo.last_access_from = registerRequestModel.userinfo.last_access_from;
                    result.userinfo.sms_phone = registerRequestModel.userinfo.sms_phone;
                    result.userinfo.registered_at = registerRequestModel.userinfo.registered_at;
                    result.userinfo.last_login_at = registerRequestModel.userinfo.last_login_at;
                    result.userinfo.member_address = registerRequestModel.userinfo.member_address;
                    result.userinfo.username = registerRequestModel.userinfo.username;
                }

                // These scalar fields are copied unchanged, so a missing string in the response
                // stays null in the model.
                result.created_at_first = registerRequestModel.created_at_first;
                result.listLabel_en = registerRequestModel.listLabel_en;
                result.category = registerRequestModel.category;
                result.subregion_id = registerRequestModel.subregion_id;
                result.map_zoom = registerRequestModel.map_zoom;
                result.phone = registerRequestModel.phone;
                result.person = registerRequestModel.person;
                result.riak_key = registerRequestModel.riak_key;
                result.ban_reason = registerRequestModel.ban_reason;

                result.isP24 = registerRequestModel.isP24;
                // marketplace_ad arrives as an integer and becomes true only when it equals 1: a
                // value of 1 gives true, while 0 (the default when the key is absent) or 2 gives
                // false.
                result.isMarketplace = registerRequestModel.marketplaceAd == 1;

                model.results.add(result);
            }

        } catch (Exception ex) {

        }


		return model;
	}
}
