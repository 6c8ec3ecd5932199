/*
 * Full-screen host for an interstitial fragment chosen by an enum value in the intent, with the
 * action bar hidden. startInterstitialActivity stores the value under "fragmentvalue". onCreate
 * reads it back on first creation only, and addFragment puts the matching fragment into the
 * container.
 */
package ph.norravia.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import ph.com.ralbevo.app.R;
import ph.norravia.fragments.interstitial.RegistrationInterstitialFragment;

import pl.velvolin.activities.BaseActivity;

public class InterstitialActivity extends BaseActivity {

    public static void startInterstitialActivity (Context context, INTERSTITIAL_FRAGMENT fragment) {
        Intent intent = new Intent(context, InterstitialActivity.class);
        // NEW_TASK lets callers start this screen from a context that is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("fragmentvalue", fragment);
        context.startActivity(intent);
    }
    
    public enum INTERSTITIAL_FRAGMENT {
        FRAGMENT_REGISTRATION
    }

    Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interstitial);
        getSupportActionBar().hide();
        context = this;

        if (savedInstanceState == null) {
            // The intent must carry extras. The enum comes back as a serialized value and is cast
            // back to its type.
            INTERSTITIAL_FRAGMENT interstitialFragment = (INTERSTITIAL_FRAGMENT) getIntent().getExtras().get("fragmentvalue");
            addFragment(interstitialFragment);
        }
    }

    protected void addFragment(INTERSTITIAL_FRAGMENT fragment) {
        Fragment fr;
        FragmentTransaction ft;

        // Only FRAGMENT_REGISTRATION adds a fragment; any other value leaves the container empty.
        switch (fragment) {
            case FRAGMENT_REGISTRATION: {
                fr =  new RegistrationInterstitialFragment();
                ft = getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.container, fr);
                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                ft.commit();
                break;
            }
            default:
                break;
        }
    }
}
