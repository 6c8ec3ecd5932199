package ph.norravia.activities;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.facebook.internal.FacebookInitProvider;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import ph.norravia.AppTestRunner;
import ph.norravia.Screens;
import ph.norravia.StubServerApp;
import ph.norravia.dependency.debug.DebugActivity;
import ph.norravia.modules.listing.fragments.AdListingFragment;
import ph.norravia.modules.registration.AccountJobsTest;
import ph.norravia.modules.registration.activities.OLXAppRegisterActivity;
import pl.velvolin.R;
import pl.velvolin.activities.AppUpdateActivity;
import pl.velvolin.activities.WebViewActivity;
import pl.velvolin.helpers.FileCache;
import pl.velvolin.helpers.Preferences;
import pl.velvolin.services.CategoryUpdateService;
import pl.velvolin.services.SyncServicesJobsTest;
import pl.velvolin.logic.ApiPrefs;
import pl.velvolin.logic.ApiV2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ph.norravia.Screens.tap;

/**
 * The app's own screens (rating the app after posting is in PostAdJobsTest): the tutorial, the
 * registration interstitial, the forced update, web pages, the debug screen and deep links, each
 * reached the way the app reaches it (the interstitial has no caller in the app: it is opened as
 * its start method does).
 */
@RunWith(AppTestRunner.class)
@Config(application = StubServerApp.class)
public class AppScreensJobsTest {

    @Before
    public void setUp() throws Exception {
        ApiV2.invalidate();
        SyncServicesJobsTest.freshCategoryUpdatePreferences();
        // Android starts the manifest's providers (the SDK's init provider among them) with the process.
        Robolectric.setupContentProvider(FacebookInitProvider.class, "ph.com.ralbevo.app.FacebookInitProvider");
    }

    /** The launcher opens the tutorial (once); each carousel shows its title; the last one's start button closes it. */
    @Test
    public void tutorialFromLauncher() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        TutorialActivity tutorial = Screens.startNext(TutorialActivity.class);
        ViewPager pager = (ViewPager) tutorial.findViewById(R.id.pager);
        assertEquals(4, pager.getAdapter().getCount());
        assertTrue(Screens.texts(tutorial).contains("Simple to use"));
        pager.setCurrentItem(3, false);
        assertTrue(Screens.waitUntil(() -> Screens.findText(pager, "Build trust") != null));
        tap(((View) Screens.findText(pager, "Build trust").getParent()).findViewById(R.id.tutStart));
        assertTrue(tutorial.isFinishing());
        Robolectric.buildActivity(MainActivity.class).setup();
        Screens.assertNotStarted(TutorialActivity.class);
    }

    /** The interstitial's register button opens registration; later only closes it. */
    @Test
    public void registrationInterstitial() throws Exception {
        InterstitialActivity.startInterstitialActivity(app(), InterstitialActivity.INTERSTITIAL_FRAGMENT.FRAGMENT_REGISTRATION);
        InterstitialActivity screen = Screens.startNext(InterstitialActivity.class);
        tap(screen.findViewById(R.id.interstitialRegister));
        assertTrue(screen.isFinishing());
        Screens.nextStarted(OLXAppRegisterActivity.class);

        InterstitialActivity again = Robolectric.buildActivity(InterstitialActivity.class,
                new Intent(app(), InterstitialActivity.class).putExtra("fragmentvalue",
                        InterstitialActivity.INTERSTITIAL_FRAGMENT.FRAGMENT_REGISTRATION)).setup().get();
        tap(again.findViewById(R.id.interstitialLater));
        assertTrue(again.isFinishing());
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    /**
     * The forced update, through the app's remote config: the values it publishes reach the app with the fetch
     * after a launch and count from the next launch. A newer version replaces the launcher with the
     * update screen, which opens the store page of the configured package; when skipping is allowed
     * the launcher stays and "later" closes it; the installed version needs no update.
     */
    @Test
    public void forcedUpdate() throws Exception {
        assertTrue("the launcher closes", launchAfterFetch("2", "false").isFinishing());
        AppUpdateActivity update = Screens.startNext(AppUpdateActivity.class);
        assertFalse("no way to skip", update.findViewById(R.id.later_button).isShown());
        tap(update.findViewById(R.id.update_button));
        assertEquals("market://details?id=ph.com.ralbevo.app", String.valueOf(shadowOf(update).getNextStartedActivity().getData()));
        assertTrue(update.isFinishing());
    }

    @Test
    public void optionalUpdate() throws Exception {
        assertFalse(launchAfterFetch("2", "true").isFinishing());
        AppUpdateActivity skippable = Screens.startNext(AppUpdateActivity.class);
        tap(skippable.findViewById(R.id.later_button));
        assertTrue(skippable.isFinishing());
    }

    @Test
    public void noUpdateForTheInstalledVersion() throws Exception {
        assertFalse(launchAfterFetch("1", "false").isFinishing());
    }

    /** Publishes an update to this version code, launches the app, lets it fetch, and launches it again. */
    private static Activity launchAfterFetch(String versionCode, String skipEnabled) {
        Map<String, String> console = new HashMap<>();
        console.put("appupdate_enabled", "true");
        console.put("appupdate_versioncode", versionCode);
        console.put("appupdate_skip_enabled", skipEnabled);
        FirebaseRemoteConfig.publish(console);
        assertFalse(Robolectric.buildActivity(MainActivity.class).setup().get().isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void unpublish() {
        FirebaseRemoteConfig.publish(new HashMap<String, String>());
    }

    /** The drawer's Help row opens the help page in the web screen, and About's links open theirs. */
    @Test
    public void webPagesFromDrawer() throws Exception {
        MainActivity main = MainScreenJobsTest.start();
        MainScreenJobsTest.tapDrawerRow(main, main.getString(R.string.menu_help));
        WebViewActivity web = Screens.startNext(WebViewActivity.class);
        assertEquals(main.getString(R.string.menu_help), web.getTitle().toString());
        WebView view = findWebView(web.getWindow().getDecorView());
        assertEquals("http://help.example/hc/en-us", shadowOf(view).getLastLoadedUrl());
        web.onBackPressed();
        assertTrue("back without history closes the page", web.isFinishing());

        MainScreenJobsTest.tapDrawerRow(main, main.getString(R.string.menu_about_app));
        View about = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(Screens.texts(about).contains("Version 1.0 Copyright " + java.util.Calendar.getInstance().get(java.util.Calendar.YEAR)));
        tap(Screens.findText(about, "Privacy policy"));
        assertEquals(main.getString(R.string.privacy_policy), Screens.startNext(WebViewActivity.class).getTitle().toString());
    }

    /** A web link to the user's answers opens the messages on the main screen and closes the web screen. */
    @Test
    public void answersLinkClosesTheWebScreen() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(StubServerApp.server().url() + "myaccount/answers/?action=answers&id=1013&alog=mail"));
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, link).setup().get();
        Screens.nextStarted(MainActivity.class);
        assertTrue("the web screen closes", web.isFinishing());
    }

    /** Ten taps on the login gate's version label turn on debug mode and open the debug screen: it shows the server setup and refetches the definitions. */
    @Test
    public void debugScreenFromTheGate() throws Exception {
        View version = AccountJobsTest.openGate().findViewById(ph.com.ralbevo.app.R.id.debug);
        for (int i = 0; i < 9; i++) {
            tap(version);
        }
        assertEquals("nine taps are not enough", 0, Preferences.getInt(app(), "debugmode"));
        tap(version);
        DebugActivity debug = Screens.startNext(DebugActivity.class);
        assertEquals(1, Preferences.getInt(app(), "debugmode"));
        assertTrue(((ToggleButton) debug.findViewById(ph.com.ralbevo.app.R.id.test_mode_toggle)).isChecked());
        assertEquals(ApiPrefs.getTestServer(app()),
                ((TextView) debug.findViewById(ph.com.ralbevo.app.R.id.i2_test_server_text)).getText().toString());

        tap(debug.findViewById(ph.com.ralbevo.app.R.id.update_parameters_button));
        Intent update = shadowOf(app()).getNextStartedService();
        while (update.getComponent() == null || !CategoryUpdateService.class.getName().equals(update.getComponent().getClassName())) {
            update = shadowOf(app()).getNextStartedService();
        }
        Robolectric.buildService(CategoryUpdateService.class, update).create().startCommand(0, 1);
        assertTrue("the server's categories are fetched", Screens.waitUntil(() -> cachedCategories() != null
                && cachedCategories().size() == StubServerApp.server().store().topCategories.size()));
    }

    /** A directory link opens the listing searching its query; other hosts open their screens. */
    @Test
    public void deepLinks() throws Exception {
        String title = StubServerApp.server().ads().get(0).title;
        String word = title.split(" ")[0];
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("olx://classifieds+directory/q/" + word))).setup().get();
        assertTrue(Screens.texts(main).toString(), Screens.waitUntil(() ->
                main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof AdListingFragment
                        && Screens.texts(main).contains(title)));

        MainActivity other = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("olx://register/?referrer=menu"))).setup().get();
        Screens.started(other, OLXAppRegisterActivity.class);
        MainActivity page = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("olx://openlink/url/" + Uri.encode("https://help.example/hc/en-us") + "/title/Help"))).setup().get();
        assertEquals("https://help.example/hc/en-us", Screens.started(page, WebViewActivity.class).getStringExtra("URL"));
    }

    /** A link to a page on another site opens no web screen, through the app's link or on its own. */
    @Test
    public void openLinkToAnotherSiteOpensNoPage() throws Exception {
        Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("olx://openlink/url/" + Uri.encode("https://pages.other.example/hc/en-us") + "/title/Help"))).setup();
        Screens.assertNotStarted(WebViewActivity.class);
        assertTrue(app().getPackageManager().queryIntentActivities(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://pages.other.example/hc/en-us")).setPackage(app().getPackageName()), 0).isEmpty());
    }

    private static java.util.List<?> cachedCategories() {
        try {
            return FileCache.readCategories(app());
        } catch (Exception e) {
            return null;
        }
    }

    private static WebView findWebView(android.view.View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }
}
