/*
 * Screen that hosts the message form fragment. The static starter packs the ad, phone number,
 * email and referrer into the launching Intent, and setFragment reads them back under the same
 * keys to build the fragment, so the keys in both places must match. onCreate turns on the action
 * bar's up arrow, sets the title and inflates the layout, and the up arrow closes the screen.
 * initializeInjector gets a child component from the application, which must implement
 * HasP24Component or the cast throws.
 */
package ph.norravia.modules.p24.presentation.view.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;

import olx.presentation.BaseActivity;

import ph.com.ralbevo.app.R;
import ph.norravia.modules.p24.dependency.HasP24Component;
import ph.norravia.modules.p24.dependency.P24ActivityComponent;
import ph.norravia.modules.p24.presentation.view.fragments.P24MessageFormFragment;

import pl.velvolin.data.ad.Ad;

public class P24MessageFormActivity extends BaseActivity {

    private P24ActivityComponent mActivityComponent;

    public static void startP24MessageFormActivity(final Context context, final Ad ad, final String phoneNumber, final String email, String referrer) {
        Intent intent = new Intent(context, P24MessageFormActivity.class);
        // The cast to Parcelable is needed for putExtra to store the ad; setFragment casts it back
        // to Ad when reading.
        intent.putExtra("ad", (Parcelable) ad);
        intent.putExtra("phoneNumber", phoneNumber);
        intent.putExtra("email", email);
        intent.putExtra("referrer", referrer);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        if (getIntent() != null) {
            actionBar.setTitle("Send a message");
        }
        setContentView(R.layout.activity_p24_msg);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // After finishing, the event still goes on to the superclass handler.
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected Fragment setFragment() {
        return P24MessageFormFragment.newInstance(
                (Ad) getIntent().getParcelableExtra("ad"),
                getIntent().getStringExtra("phoneNumber"),
                getIntent().getStringExtra("email"),
                getIntent().getStringExtra("referrer")
        );
    }


    @Override
    protected void initializeInjector() {
        mActivityComponent = ((HasP24Component) getApplication()).getP24Component().plusActivityComponent();
    }
}
