/*
 * Copies a deserialized OpenApiViewProfileResponse into a ViewProfileModel field by field, so
 * callers work with the model and not the JSON binding. Most values are assigned as they are.
 * Rating and online status are rebuilt as new ViewProfileModel nested objects, with their fields
 * copied across one by one.
 */
package olx.modules.userprofile.data.datasource.openapi.viewprofile;

import olx.data.responses.mappers.ApiToDataMapper;
import olx.modules.userprofile.data.models.response.ViewProfileModel;

public class OpenApiViewProfileDataMapper implements ApiToDataMapper<ViewProfileModel, OpenApiViewProfileResponse> {
    @Override
    public ViewProfileModel transform(OpenApiViewProfileResponse response) {
        // A null response is rejected with IllegalArgumentException before any field is read.
        if (response == null) {
            throw new IllegalArgumentException(ViewProfileModel.class + " - ViewProfileResponse  response is null");
        }
        ViewProfileModel viewProfileModel = new ViewProfileModel();
        // The response's city_id is bound from the JSON key default_city_id; region_id and
        // subregion_id below also come from default_-prefixed keys.
        viewProfileModel.city_id = response.city_id;
        viewProfileModel.created_at = response.created_at;
        viewProfileModel.credits = response.credits;
        viewProfileModel.credits_formatted = response.credits_formatted;
        viewProfileModel.default_phone = response.default_phone;
        viewProfileModel.default_person = response.default_person;
        viewProfileModel.email = response.email;
        viewProfileModel.email_alarms_notif = response.email_alarms_notif;
        viewProfileModel.email_msg_notif = response.email_msg_notif;
        viewProfileModel.facebook_link = response.facebook_link;
        viewProfileModel.facebook_photo_link = response.facebook_photo_link;
        viewProfileModel.followers = response.followers;
        viewProfileModel.following = response.following;
        viewProfileModel.id = response.id;
        viewProfileModel.isPayingUser = response.isPayingUser;
        viewProfileModel.last_login_at = response.last_login_at;
        viewProfileModel.location = response.location;

        // Requires the response to carry a rating object: when it is absent, response.rating is
        // null, and reading its label throws NullPointerException.
        viewProfileModel.rating = new ViewProfileModel.Rating();
        viewProfileModel.rating.label = response.rating.label;
        viewProfileModel.rating.value = response.rating.value;

        viewProfileModel.newsletter = response.newsletter;
        viewProfileModel.region_id = response.region_id;
        viewProfileModel.sms_phone = response.sms_phone;
        viewProfileModel.subregion_id = response.subregion_id;

        // The same precondition holds for online_status: a missing object makes
        // response.onlineStatus null, and the next line throws.
        viewProfileModel.onlineStatus = new ViewProfileModel.OnlineStatus();
        // isOnline is a Boolean object, so a missing user_online_status carries over as null and
        // does not become false.
        viewProfileModel.onlineStatus.isOnline = response.onlineStatus.isOnline;
        // The response field user_online_message feeds the model's differently named
        // user_online_msg.
        viewProfileModel.onlineStatus.user_online_msg = response.onlineStatus.user_online_message;

        viewProfileModel.registration_date_label = response.registration_date_label;
        viewProfileModel.error = response.error;

        return viewProfileModel;
    }
}
