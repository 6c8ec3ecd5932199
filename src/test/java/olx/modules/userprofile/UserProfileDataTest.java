package olx.modules.userprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;

import java.util.HashMap;

import olx.modules.openapi.OpenApiTestClient;
import olx.modules.userprofile.data.contracts.OpenApiUserProfileService;
import olx.modules.userprofile.data.datasource.openapi.adtips.OpenApiAdTipsDataStore;
import olx.modules.userprofile.data.datasource.openapi.adtips.OpenApiAdtipsDataMapper;
import olx.modules.userprofile.data.datasource.openapi.viewprofile.OpenApiViewProfileDataMapper;
import olx.modules.userprofile.data.datasource.openapi.viewprofile.OpenApiViewProfileDataStore;
import olx.modules.userprofile.data.datasource.openapi.viewuserads.OpenApiViewUserAdsDataMapper;
import olx.modules.userprofile.data.datasource.openapi.viewuserads.OpenApiViewUserAdsDataStore;
import olx.modules.userprofile.data.models.request.AdTipsRequestModel;
import olx.modules.userprofile.data.models.request.ViewProfileRequestModel;
import olx.modules.userprofile.data.models.request.ViewUserAdsRequestModel;
import olx.modules.userprofile.data.models.response.AdTipsModel;
import olx.modules.userprofile.data.models.response.ViewProfileModel;
import olx.modules.userprofile.data.models.response.ViewUserAdsModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import ph.norravia.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * A seller's profile and ads, and the ad tips, through the module's data stores and its Kotlin
 * contract against the stub server.
 */
@RunWith(AppTestRunner.class)
public class UserProfileDataTest {

    private StubServer server;
    private Context context;
    private OpenApiTestClient api;
    private OpenApiUserProfileService service;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        context = RuntimeEnvironment.getApplication();
        api = new OpenApiTestClient(context, server.url());
        service = api.restAdapter.create(OpenApiUserProfileService.class);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void profileAndAdTips() throws Exception {
        ViewProfileRequestModel request = new ViewProfileRequestModel();
        request.userId = "4";
        ViewProfileModel profile = (ViewProfileModel) new OpenApiViewProfileDataStore(context, api.oAuthManager, service, "",
                new OpenApiViewProfileDataMapper(), api.badRequestMapper).getViewProfile(request);
        assertEquals("4", profile.id);
        assertEquals("Ana Santos", profile.default_person);

        AdTipsModel tips = (AdTipsModel) new OpenApiAdTipsDataStore(context, api.oAuthManager, service, "",
                new OpenApiAdtipsDataMapper(), api.badRequestMapper).getAdTips(new AdTipsRequestModel());
        assertEquals(200, tips.status.code);
        assertTrue(tips.data.message.length() > 0);
    }

    @Test
    public void userAdsListTheSellersActiveAdsAndSurviveAParcel() throws Exception {
        ViewUserAdsRequestModel request = new ViewUserAdsRequestModel();
        request.filterQuery = new HashMap<>();
        request.filterQuery.put("user_id", 4);
        request.sortBy = "created_at";
        ViewUserAdsModel ads = (ViewUserAdsModel) new OpenApiViewUserAdsDataStore(context, api.oAuthManager, service, "",
                new OpenApiViewUserAdsDataMapper(), api.badRequestMapper).getUserAds(request);

        int expected = 0;
        for (stubserver.Store.Ad a : server.adsOf("4")) if ("active".equals(a.status)) expected++;
        assertTrue(expected > 0);
        assertEquals(expected, ads.results.size());
        ViewUserAdsModel.Results first = ads.results.get(0);
        assertEquals("4", first.user_id);
        assertTrue(first.city.en.length() > 0);
        assertTrue(first.params.price.text.length() > 0);

        Bundle bundle = new Bundle();
        bundle.putParcelable("userAds", ads);
        Parcel parcel = Parcel.obtain();
        bundle.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Bundle read = parcel.readBundle(ViewUserAdsModel.class.getClassLoader());
        ViewUserAdsModel copy = read.getParcelable("userAds");
        assertEquals(ads.results.size(), copy.results.size());
        assertEquals(first.title, copy.results.get(0).title);
        assertEquals(first.city.en, copy.results.get(0).city.en);
        assertEquals(first.params.price.text, copy.results.get(0).params.price.text);
        parcel.recycle();
    }
}
