/*
 * Hosts the remind-password fragment and passes it the referrer and, if given, a mobile number.
 * The screen view is tracked once on first creation. Leaving through the up button is tracked as a
 * drop-off event before the activity finishes.
 */
package pl.velvolin.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;

import pl.velvolin.R;
import pl.velvolin.fragments.myaccount.RemindPasswordFragment;
import pl.velvolin.tracker.mixpanel.events.login.DropOffForgotPasswordEvent;
import pl.velvolin.tracker.mixpanel.screens.ForgotPasswordScreen;

public class RemindPasswordActivity extends BaseActivity {
    RemindPasswordFragment remindFragment;
    private String referrerValue;

    /**
     * Uses request code 1. No mobile number is added here, so the fragment is built without one
     * unless another caller supplies that extra.
     */
    public static void startActivity(Activity activity, String title, String referrer) {
        Intent intent = new Intent(activity, RemindPasswordActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("referrer", referrer);
        activity.startActivityForResult(intent, 1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.activity_frame);
        if (getIntent().hasExtra("referrer")) {
            // Stays null without the extra; both newInstance calls and the trackers receive that
            // null.
            referrerValue = getIntent().getStringExtra("referrer");
        }
        if (savedInstanceState == null) {
            initFragment();
            // Tracked only on first creation so recreating the activity doesn't count a second
            // view.
            new ForgotPasswordScreen(referrerValue).track();
        } else {
            remindFragment = (RemindPasswordFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        }
        setTitle("");
    }

    protected void initFragment() {
        if(getIntent().getStringExtra("mobileNumber") != null){
            remindFragment = RemindPasswordFragment.newInstance(getIntent().getStringExtra("mobileNumber"), referrerValue);
        } else {
            remindFragment = RemindPasswordFragment.newInstance(referrerValue);
        }
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.container,
                        remindFragment)
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                new DropOffForgotPasswordEvent()
                        .setTapSource(referrerValue != null ? referrerValue : "")
                        .track();
                finish();
                break;
            default:
                break;
        }
        // super still runs after up is handled, and its value is what gets returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
