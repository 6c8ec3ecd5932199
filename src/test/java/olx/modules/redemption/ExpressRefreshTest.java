package olx.modules.redemption;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;

import olx.domain.interactors.tasks.TaskResponse;
import olx.modules.redemption.data.contracts.ExpressRefreshService;
import olx.modules.redemption.data.datasource.openapi.adverts.OpenApiAdvertsDataMapper;
import olx.modules.redemption.data.datasource.openapi.adverts.OpenApiAdvertsDataStore;
import olx.modules.redemption.data.datasource.openapi.checkrefresh.OpenApiCheckRefreshDataMapper;
import olx.modules.redemption.data.datasource.openapi.checkrefresh.OpenApiCheckRefreshDataStore;
import olx.modules.redemption.data.datasource.openapi.paymentstart.OpenApiPaymentStartDataMapper;
import olx.modules.redemption.data.datasource.openapi.paymentstart.OpenApiPaymentStartDataStore;
import olx.modules.redemption.data.models.request.AdvertsRequestModel;
import olx.modules.redemption.data.models.request.CheckVasRequestModel;
import olx.modules.redemption.data.models.request.PaymentStartRequestModel;
import olx.modules.redemption.data.models.response.AdModel;
import olx.modules.redemption.data.models.response.CheckRefreshModel;
import olx.modules.redemption.data.models.response.PaymentStartModel;
import olx.modules.redemption.data.provider.I2TokenProvider;
import olx.modules.redemption.dependency.RedemptionConfig;
import olx.modules.redemption.presentation.presenters.InAppBillingPresenter;
import olx.modules.redemption.presentation.presenters.InAppBillingPresenterImpl;
import olx.modules.redemption.presentation.presenters.PaymentStartPresenter;
import olx.modules.redemption.presentation.presenters.PaymentStartPresenterImpl;
import olx.modules.redemption.presentation.views.ExpressRefreshView;
import olx.modules.redemption.presentation.views.widgets.CompoundTextRadioButton;
import olx.modules.redemption.presentation.views.widgets.CompoundTextRadioGroup;
import olx.modules.redemption.util.IabHelper;
import olx.modules.openapi.OpenApiTestClient;
import olx.modules.openapi.OpenApiTestClient.Recorder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import ph.norravia.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import ph.com.ralbevo.app.R;

import stubserver.Store;
import stubserver.StubServer;

/**
 * Express refresh against the stub server: the ad and the refresh check, the refresh paid with
 * Gold credits (refused without enough of them), and the in-app path, which stays unpaid: no
 * billing service answers, so the store option is turned off and a store purchase is refused.
 * Also the screen's payment options, of which one is chosen at a time.
 */
@RunWith(AppTestRunner.class)
public class ExpressRefreshTest {

    private StubServer server;
    private Context context;
    private OpenApiTestClient api;
    private ExpressRefreshService service;
    private I2TokenProvider token;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        context = RuntimeEnvironment.getApplication();
        api = new OpenApiTestClient(context, server.url());
        service = api.restAdapter.create(ExpressRefreshService.class);
        final Store.User ana = server.user("ana@example.com");
        token = new I2TokenProvider() {
            @Override
            public String provideI2Token() {
                return ana.alog;
            }
        };
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private CheckRefreshModel check(String adId) throws Exception {
        CheckVasRequestModel request = new CheckVasRequestModel();
        request.code = CheckVasRequestModel.CODE_REFRESH;
        request.adId = adId;
        return (CheckRefreshModel) new OpenApiCheckRefreshDataStore(context, service, "", token, api.oAuthManager,
                new OpenApiCheckRefreshDataMapper(), api.badRequestMapper).getPaymentCheckVas(request);
    }

    private PaymentStartModel start(PaymentStartRequestModel request) throws Exception {
        return (PaymentStartModel) new OpenApiPaymentStartDataStore(context, service, "", token, api.oAuthManager,
                new OpenApiPaymentStartDataMapper(), api.badRequestMapper).startPayment(request);
    }

    @Test
    public void advertAndRefreshCheck() throws Exception {
        AdvertsRequestModel request = new AdvertsRequestModel();
        request.adId = "1001";
        AdModel ad = (AdModel) new OpenApiAdvertsDataStore(context, service, "", api.oAuthManager,
                new OpenApiAdvertsDataMapper(), api.badRequestMapper).getAdvertisement(request);
        assertEquals("iPhone 7 32GB black", ad.title);
        assertTrue(ad.getThumbnail().contains("261x203"));

        CheckRefreshModel own = check("1001");
        assertEquals(1, own.status.code);
        assertEquals("0", own.getCredits());
        assertTrue(own.data.price > 0);
        assertTrue(own.getProductId().length() > 0);
        assertTrue(own.data.metaData.newExpiryDate > System.currentTimeMillis());

        assertEquals(0, check("1002").status.code);
    }

    @Test
    public void goldCreditPaymentStart() throws Exception {
        CheckRefreshModel check = check("1001");
        Recorder view = new Recorder();
        Recorder listener = new Recorder();
        PaymentStartRequestModel request = new PaymentStartRequestModel();
        PaymentStartPresenterImpl presenter = new PaymentStartPresenterImpl(null, request, new Handler(Looper.getMainLooper()));
        presenter.attachView(Recorder.of(ExpressRefreshView.class, view));
        presenter.attachListener(Recorder.of(PaymentStartPresenter.PaymentStartListener.class, listener));
        request.adId = "1001";
        request.amount = check.getPrice();
        request.code = PaymentStartRequestModel.CODE_REFRESH;
        request.provider = PaymentStartRequestModel.PROVIDER_ACCOUNT;

        finish(presenter, start(request));
        assertEquals("onPaymentFailed true", listener.first("onPaymentFailed"));
        assertNotNull(view.first("displayPaymentResultFailed"));

        Store.User ana = server.user("ana@example.com");
        ana.settings.put("credits", "50");
        long before = server.ad("1001").created;
        finish(presenter, start(request));
        assertNotNull(listener.first("onPaymentSuccessful"));
        assertNotNull(view.first("displayPaymentResultSuccess"));
        assertEquals(String.valueOf(50 - (long) check.data.price), ana.settings.get("credits"));
        assertTrue(server.ad("1001").created > before);
    }

    @Test
    public void inAppPathStaysUnpaid() throws Exception {
        Recorder view = new Recorder();
        Recorder listener = new Recorder();
        IabHelper helper = new IabHelper(context, "");
        InAppBillingPresenterImpl presenter = new InAppBillingPresenterImpl(context, helper, new RedemptionConfig());
        presenter.attachView(Recorder.of(ExpressRefreshView.class, view));
        presenter.attachListener(Recorder.of(InAppBillingPresenter.InAppBillingListener.class, listener));

        presenter.startSetup();
        assertFalse(helper.isSetupDone());
        assertEquals("setEnableInAppBilling false", view.first("setEnableInAppBilling"));
        assertTrue(listener.first("onInAppBillingError").contains("Billing Unavailable"));
        assertNotNull(listener.first("onInAppBillingSetupFinished"));

        presenter.queryProductId("express_refresh_20");
        presenter.launchFlow("express_refresh_20");
        assertNull(view.first("displayInAppSkuValue"));
        assertNull(listener.first("onInAppPurchaseSuccessful"));
    }

    @Test
    public void onePaymentOptionAtATime() {
        View root = LayoutInflater.from(context).inflate(R.layout.fragment_in_app_redemption, null);
        CompoundTextRadioGroup group = (CompoundTextRadioGroup) root.findViewById(R.id.paymentOptionsGroup);
        CompoundTextRadioButton play = (CompoundTextRadioButton) root.findViewById(R.id.optionGooglePlay);
        CompoundTextRadioButton gold = (CompoundTextRadioButton) root.findViewById(R.id.optionOlxGold);
        final int[] seen = {0};
        group.setOnCheckedChangeListener(new CompoundTextRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundTextRadioGroup g, int checkedId) {
                seen[0] = checkedId;
            }
        });
        assertEquals(-1, group.getCheckedRadioButtonId());

        play.performClick();
        assertEquals(R.id.optionGooglePlay, seen[0]);
        gold.setChecked(true);
        assertEquals(R.id.optionOlxGold, group.getCheckedRadioButtonId());
        assertEquals(R.id.optionOlxGold, seen[0]);
        assertFalse(play.isChecked());
    }

    /** Hands the server's answer to the presenter as its loader would. */
    private static void finish(PaymentStartPresenterImpl presenter, PaymentStartModel model) {
        TaskResponse<PaymentStartModel> response = new TaskResponse<>();
        response.data = model;
        presenter.attachLoaderManager(Robolectric.buildActivity(FragmentActivity.class).setup().get().getSupportLoaderManager());
        presenter.onLoadFinished(null, response);
        ShadowLooper.idleMainLooper();
    }
}
