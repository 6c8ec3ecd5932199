/*
 * Wires up the app's main screen on top of the inherited main activity. In onCreate it builds a
 * Dagger subcomponent that fills the three injected fields, starts New Relic crash reporting,
 * registers on the EventBus and checks the remote-config force update. The lifecycle callbacks
 * start background work: GCM registration and a Branch session on start, a delayed remote config
 * fetch after resume, and a location service plus a login check on every resume. EventBus handlers
 * react to the menu loading, username changes and the end of onboarding. The EventBus registration
 * made in onCreate is removed in onDestroy.
 */
package ph.norravia.activities;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.util.Patterns;
import android.view.View;

import com.birbit.android.jobqueue.JobManager;
import com.facebook.AccessToken;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.newrelic.agent.android.NewRelic;

import dagger.Subcomponent;

import de.greenrobot.event.EventBus;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import javax.inject.Inject;

import olx.modules.geolocation.presentation.services.LastLocationService;
import olx.presentation.dependency.ActivityScope;
import olx.presentation.dependency.modules.ActivityModule;

import org.json.JSONObject;

import ph.norravia.adapters.searchview.SearchViewHandler;
import ph.norravia.dependency.HasOlxAppComponent;
import ph.norravia.dependency.registration.OlxPhRegistrationEventListener;
import ph.norravia.dependency.searchview.AdSearchModule;
import ph.norravia.fragments.NavigationDrawerFragment;
import ph.norravia.modules.feed.fragments.AdFeedFragment;
import ph.norravia.modules.onboarding.dependency.OnboardingBootLoaderModule;
import ph.norravia.modules.onboarding.presentation.bootloader.OnboardingBootLoader;
import ph.norravia.modules.onboarding.presentation.events.OnOnboardingFinished;
import ph.norravia.utils.DialogUtils;

import pl.velvolin.R;
import pl.velvolin.activities.AppUpdateActivity;
import pl.velvolin.application.TablicaApplication;
import pl.velvolin.data.ChatManager;
import pl.velvolin.gcm.GcmRegisterIntentService;
import pl.velvolin.helpers.Preferences;
import pl.velvolin.helpers.managers.UserNameManager;
import pl.velvolin.services.GetAddingIntentService;
import pl.velvolin.services.UserDetailsSyncIntentService;
import pl.velvolin.tracker.RemoteConfig;
import pl.velvolin.tracker.mixpanel.events.login.OnboardingLoginEvent;

public class MainActivity extends pl.velvolin.activities.MainActivity {
    /**
     * Passed to OnboardingBootLoaderModule when the component is built in onCreate.
     */
    static final boolean ONBOARDING_SHOW_ALWAYS = false;
    /**
     * The injected fields stay null until inject(this) runs in onCreate, so no handler that uses
     * them may run before that.
     */
    @Inject
    OnboardingBootLoader mOnboardingBootLoader;
    @Inject
    SearchViewHandler mSearchViewHandler;
    @Inject
    JobManager mJobManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The application must implement HasOlxAppComponent, or this cast throws
        // ClassCastException.
        HasOlxAppComponent olxApp = (HasOlxAppComponent) getApplication();
        // The subcomponent is built after super.onCreate, and the value of the inherited
        // mSearchView at that point is what AdSearchModule receives.
        olxApp.getOlxAppComponent()
                .plusMainActivityComponent(
                        new ActivityModule(this),
                        new AdSearchModule(mSearchView),
                        new OnboardingBootLoaderModule(ONBOARDING_SHOW_ALWAYS))
                .inject(this);

        //setting newrelic
        NewRelic.withApplicationToken(getString(R.string.newrelic_token_id))
                .withCrashReportingEnabled(true).start(getApplication());

        // Registration lets the onEventMainThread methods below receive events on the main thread.
        EventBus.getDefault().register(this);
        new OlxPhRegistrationEventListener(this);
        // May finish this activity straight away; onDestroy still unregisters it from the
        // EventBus.
        checkForceUpdate();
    }

    @Override
    protected Fragment createInitialContentFragment() {
        return AdFeedFragment.newInstance();
    }

    /**
     * After the menu loads, this starts GetAddingIntentService and starts the onboarding boot
     * loader only when at least one login signal holds: a logged-in user, a current Facebook
     * access token, or a numeric user id.
     */
    public void onEventMainThread(UserDetailsSyncIntentService.MenuLoadedEvent event) {
        GetAddingIntentService.start(this, false);
        if (UserNameManager.isLoggedIn()
                || AccessToken.getCurrentAccessToken() != null
                || UserNameManager.getNumericUserId() != null) {
            mOnboardingBootLoader.start();
        }
    }

    public void onEventMainThread(RemoteConfig.RemoteConfigUpdatedEvent event) {

    }

    public void onEventMainThread(UserDetailsSyncIntentService.MenuErrorLoadedEvent event) {
        // no-op
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, not only the first one.
        GcmRegisterIntentService.start(this);

        // The session takes the launching intent's data URI; on success the referring params are
        // logged, and errors are ignored.
        Branch.getInstance().initSession(new Branch.BranchReferralInitListener() {
            @Override
            public void onInitFinished(JSONObject referringParams, BranchError error) {
                if (error == null) {
                    Log.i("BranchConfigTest", "deep link data: " + referringParams.toString());
                }
            }
        }, getIntent().getData(), this);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // The Handler is bound to the main thread's looper, so the fetch runs there 3000 ms later;
        // each onPostResume schedules its own fetch.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                RemoteConfig.getInstance().fetch();
            }
        }, 3000);
    }

    @Override
    protected void createNavigationDrawerFragment(Bundle savedInstanceState) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // On first creation a new drawer fragment is made; on recreation it is restored from the
        // saved state under the key "menu", which must match the key the fragment was saved under.
        if (savedInstanceState == null) {
            mNavigationDrawerFragment = new NavigationDrawerFragment();
        } else {
            mNavigationDrawerFragment = (NavigationDrawerFragment)fragmentManager.getFragment(savedInstanceState, "menu");
        }
        // The drawer container id comes from the ph.com.ralbevo resources, while the DrawerLayout
        // id comes from pl.velvolin resources.
        mNavigationDrawerFragment.setUp(
                this,
                ph.com.ralbevo.app.R.id.navigation_drawer,
                (DrawerLayout) findViewById(R.id.drawer_layout));
    }

    @Override
    public void onResume() {
        super.onResume();
        LastLocationService.start(this);
        // With no numeric user id, a login event is tracked and the user is routed to the
        // mandatory login screen; the tutorial starter below is still called either way.
        if (UserNameManager.getNumericUserId() == null) {
            OnboardingLoginEvent loginEvent = new OnboardingLoginEvent();
            loginEvent.track();

            TablicaApplication application = TablicaApplication.getApp();
            application.getRouting().startMandatoryLoginActivity(this);
        }
        TutorialActivity.startActivity(getBaseContext());
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so that no EventBus event reaches a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void refreshToolbar() {
        // The count is read once and used by whichever branch applies.
        int unreadCount = ChatManager.getUnreadCount();
        // The always-shown mode hides the title and navigation icon and shows the unread count on
        // the search view. The collapsed and disabled modes show them. Any other mode leaves the
        // toolbar unchanged.
        if (mCurrentSearchBarMode == MODE_SEARCH_BAR_SHOWN_ALWAYS) {
            mTitle.setVisibility(View.GONE);
            mNavigationBadge.setVisibility(View.GONE);
            mNavigationIcon.setVisibility(View.GONE);
            // In this mode the count goes on the search view badge, not the navigation badge.
            mSearchView.setBadgeCount(unreadCount);

        } else if (mCurrentSearchBarMode == MODE_SEARCH_BAR_COLLAPSED ||
                mCurrentSearchBarMode == MODE_SEARCH_BAR_DISABLED) {
            mTitle.setVisibility(View.VISIBLE);
            mNavigationIcon.setVisibility(View.VISIBLE);
            // A count of 3 sets the badge text to "3" and shows it; a count of 0 or below hides
            // the badge.
            if (unreadCount > 0) {
                mNavigationBadge.setText(unreadCount + "");
                mNavigationBadge.setVisibility(View.VISIBLE);
            } else {
                mNavigationBadge.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected SearchViewHandler getSearchViewHandler() {
        return this.mSearchViewHandler;
    }

    /**
     * Shows at most once per stored preference. The flag "coachmark.categories" is set to true
     * right after scheduling, before the 500 ms delay ends, so it counts as shown even if showing
     * it later fails.
     */
    private void showCategoriesCoachmark() {
        if (!Preferences.getBoolean(this, "coachmark.categories", false)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Any exception while finding the view or building or showing the target
                        // is caught and printed, so the coachmark is skipped and the activity does
                        // not crash.
                        View backArrow = mSearchView.findViewById(ph.com.ralbevo.app.R.id.imageView_arrow_back);
                        TapTarget target = TapTarget.forView(backArrow, getString(ph.com.ralbevo.app.R.string.coachmark_navbar_categories))
                                .outerCircleColor(R.color.coachmark_outer_color)
                                .targetCircleColor(R.color.coachmark_inner_color)
                                .dimColor(ph.com.ralbevo.app.R.color.black_p50)
                                .drawShadow(true)
                                .cancelable(true)
                                .icon(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_menu_black));
                        TapTargetView.showFor(MainActivity.this,
                                target,
                                new TapTargetView.Listener() {
                                    @Override
                                    public void onTargetClick(TapTargetView view) {
                                        super.onTargetClick(view);
                                        // Clicking the target opens the navigation drawer, then
                                        // scrolls it to the categories.
                                        mNavigationDrawerFragment.openDrawer();
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                mNavigationDrawerFragment.scrollToCategories();
                                            }
                                            //wait till drawer shows up
                                        }, 300);
                                    }
                                });
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                }
            }, 500);
            Preferences.setPreference(this, "coachmark.categories", true);
        }
    }

    private void checkForceUpdate() {
        // When the update flag is on, AppUpdateActivity is started, and this activity finishes
        // unless "appupdate_skip_enabled" is true, which would let the user come back to it.
        boolean isUpdateEnabled = RemoteConfig.getInstance().getAppUpdateEnabled();
        if (isUpdateEnabled) {
            AppUpdateActivity.start(this);
            Log.d("RemoteConfig", "Latest version is greater than current version!");
            if (!RemoteConfig.getInstance().getBoolean("appupdate_skip_enabled")) {
                finish();
            }
        } else {
            Log.d("RemoteConfig", "No need for app update");
        }
    }

    public void onEventMainThread(UserNameManager.UserNameChangedEvent event) {
        GetAddingIntentService.start(this, false);
        if (RemoteConfig.getInstance().getBoolean("username_login_dialog_enabled") &&
                UserNameManager.isLoggedIn() &&
                !Patterns.EMAIL_ADDRESS.matcher(UserNameManager.getUsername()).matches()) {
            DialogUtils.showDisableUsernameDialog(this);
        }
    }

    @Subcomponent(
            modules = {
                    ActivityModule.class,
                    OnboardingBootLoaderModule.class,
                    AdSearchModule.class,
            })
    @ActivityScope
    public interface MainActivityComponent {

        void inject(MainActivity mainActivity);
    }


    /**
     * Onboarding completion triggers the categories coachmark, which then shows only if its
     * preference flag is still false.
     */
    public void onEventMainThread(OnOnboardingFinished event) {
        showCategoriesCoachmark();
    }
}
