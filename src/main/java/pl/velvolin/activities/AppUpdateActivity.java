/*
 * Shows an update prompt whose options come from the remote configuration singleton. One flag
 * decides whether the user may dismiss it, and another flag plus a text and a URL decide whether
 * an extra link button appears. The update button sends the user to the store listing for a
 * remotely configured package id, falls back to a web page, and then closes the screen. allowSkip
 * is set once in onCreate and is read by both the up button and the later button.
 */
package pl.velvolin.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import pl.velvolin.R;
import pl.velvolin.tracker.RemoteConfig;
import pl.velvolin.utils.PackageUtils;

public class AppUpdateActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Read in onCreate from the remote flag; when false, up presses are consumed without finishing
     * and the later button is hidden.
     */
    boolean allowSkip;

    /**
     * Only assigned when the link flag is on, and the link button gets its click listener only
     * when this is non-empty, so the click handler never sees it unset.
     */
    String linkUrl;

    public static void start(Context context) {
        Intent appUpdateIntent = new Intent(context, AppUpdateActivity.class);
        // NEW_TASK lets callers pass a non-activity context, such as an application context.
        appUpdateIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(appUpdateIntent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final RemoteConfig remoteConfig = RemoteConfig.getInstance();

        setContentView(R.layout.activity_app_update);

        setTitle("");
        findViewById(R.id.update_button).setOnClickListener(this);
        TextView laterButton = (TextView) findViewById(R.id.later_button);

        //Check if it is permitted to finish this Activity
        allowSkip = remoteConfig.getBoolean("appupdate_skip_enabled");
        if (allowSkip) {
            laterButton.setOnClickListener(this);
            laterButton.setVisibility(View.VISIBLE);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } else {
            laterButton.setVisibility(View.GONE);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }

        Button link = (Button) findViewById(R.id.link_button);
        if (remoteConfig.getBoolean("appupdate_link_enabled")) {
            String linkText = remoteConfig.getString("appupdate_link_text");
            linkUrl = remoteConfig.getString("appupdate_link_url");
            // If the link is enabled but its text or URL is empty, the button's visibility is left
            // as the layout declares it.
            if (!TextUtils.isEmpty(linkText) && !TextUtils.isEmpty(linkUrl)) {
                link.setText(linkText);
                link.setOnClickListener(this);
                link.setVisibility(View.VISIBLE);
            }
        } else {
            link.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case android.R.id.home:
                if (allowSkip) {
                    finish();
                }
                // The home item is reported as handled even when skipping is not allowed, so the
                // press is swallowed rather than passed to the superclass.
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.update_button) {
            //Open page in Google Play
            try {
                String packageId = RemoteConfig.getInstance().getString("appupdate_package_id");

                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageId)));
            } catch (Exception e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://classifieds-app.example/android")));
            }

            // The screen closes after either launch, whatever allowSkip says.
            finish();
        } else if (id == R.id.later_button) {
            finish();
        } else if (id == R.id.link_button) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(linkUrl));
            //Open the link in the default browser
            intent.setComponent(PackageUtils.getDefaultBrowserComponent(this));
            startActivity(intent);
        }
    }
}
