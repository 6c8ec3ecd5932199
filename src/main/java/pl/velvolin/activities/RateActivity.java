/*
 * Shows the rate-the-app screen and decides when to show it. The first-run time is stored in
 * preferences as seconds under Rate.getRateKey, with an older key as fallback. A key with the
 * "_rated" suffix marks that the app was rated. Opening the screen sets a shown flag in
 * UserManager and resets the first-run time to now.
 */
package pl.velvolin.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;

import pl.velvolin.R;
import pl.velvolin.fragments.RateFragment;
import pl.velvolin.helpers.Preferences;
import pl.velvolin.logic.Rate;
import pl.velvolin.logic.UserManager;
import pl.velvolin.tracker.Trackers;
import pl.velvolin.tracker.trackers.pages.RateAppTrackPage;

public class RateActivity extends BaseActivity {
    /**
     * Compared with >, so in shouldStart the screen can open only from the third whole day.
     */
    protected static final int DAYS_TO_RATE = 2;

    Context context;

    public static void startRateActivityIfDaysAchieved(Context context){
        if(shouldStart(context)){
            startRateActivity(context);
        }
    }

    public static void startRateActivityIfNotYetRated(Context context){
        if(!wasRated(context)){
            startRateActivity(context);
        }
    }

    public static void startRateActivity(Context context){
        Intent intent = new Intent(context, RateActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rate);
        getSupportActionBar().setTitle(getString(R.string.rate));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        context = this;

        // Done only on first creation so recreation doesn't reset the clock again or add a second
        // fragment.
        if(savedInstanceState == null) {
            UserManager.setIsRateDialogDisplayed(true);
            setRunTimeInPreferences(context);
            addFragment();
        }

        Trackers.track(RateAppTrackPage.class, this);
    }

    protected void addFragment() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        RateFragment fragment = new RateFragment();
        ft.replace(R.id.container, fragment);
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        ft.commit();
    }

    protected static boolean shouldStart(Context context) {
        Long firstRunTime = getDaysFromInstallation(context);
        // Whole days by integer division of seconds, e.g. 3 days and 5 hours gives 3, which passes
        // the > 2 check.
        Long daysFromInstallation = (System.currentTimeMillis()/1000 - firstRunTime)/86400;
        return !UserManager.getIsRateDialogDisplayed() && !Preferences.isPreferenceSetted(context, Rate.getRateKey(context) + "_rated") && daysFromInstallation > DAYS_TO_RATE;
    }

    /**
     * Returns the first-run time in seconds, not a day count. If neither key is set it stores the
     * current time, so the first check yields 0 days.
     */
    protected static Long getDaysFromInstallation(Context context) {
        SharedPreferences preferences = Preferences.getPreferences(context);
        Long firstRunTime = preferences.getLong(Rate.getRateKey(context), 0);
        if(firstRunTime == 0){
            firstRunTime = preferences.getLong(Rate.getOldRateKey(context), 0);
            if(firstRunTime == 0){
               firstRunTime = setRunTimeInPreferences(context);
            }
        }
        return firstRunTime;
    }

    protected static boolean wasRated(Context context) {
        SharedPreferences preferences = Preferences.getPreferences(context);
        // A missing key reads as "0", so only a stored "1" counts as rated.
        return (preferences.getString(Rate.getRateKey(context) + "_rated", "0").equals("1"));
    }

    /**
     * Seconds since the epoch. commit writes synchronously, so the value is stored before it is
     * returned.
     */
    protected static long setRunTimeInPreferences(Context context) {
        SharedPreferences preferences = Preferences.getPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        long currentTime = System.currentTimeMillis()/1000;
        editor.putLong(Rate.getRateKey(context), currentTime);
        editor.commit();
        return currentTime;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                result = true;
                break;

            default:
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }
}
