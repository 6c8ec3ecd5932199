/*
 * Hosts one of two fragments, chosen by the slot count passed in. The static starter packs the ad
 * details, slot count, URL and referrer into the intent. onCreate reads them back, on first
 * creation only, and adds ConsumeAdSlotFragment when the count is positive and PostAdLimitFragment
 * otherwise. The home action closes the screen.
 */
package ph.norravia.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import ph.com.ralbevo.app.R;
import ph.norravia.modules.postad.presentation.views.fragments.ConsumeAdSlotFragment;

import pl.velvolin.activities.BaseActivity;
import pl.velvolin.fragments.postad.PostAdLimitFragment;
import pl.velvolin.logic.myad.AdControllerDetails;

public class ConsumeAdSlotActivity extends BaseActivity {
    Toolbar toolbar;
    /**
     * The extra keys used here must match the ones onCreate reads. adDetails is read back with
     * getParcelableExtra.
     */
    public static void startConsumeAdSlotActivity(Context context, AdControllerDetails adDetails, int adSlotCount, String adUrl, String referrer) {
        Intent intent = new Intent(context, ConsumeAdSlotActivity.class);
        intent.putExtra("adDetails", adDetails);
        intent.putExtra("adSlotCount", adSlotCount);
        intent.putExtra("adUrl", adUrl);
        intent.putExtra("referrer", referrer);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Consume Ad Slot");

        // Skipped on recreation, because the fragment manager restores the fragment that was
        // already added; without this check a second copy would be stacked on top.
        if (savedInstanceState == null && getIntent().getExtras() != null) {
            AdControllerDetails adDetails = getIntent().getParcelableExtra("adDetails");
            int adSlotCount = getIntent().getIntExtra("adSlotCount", 0);
            String adUrl = getIntent().getStringExtra("adUrl");
            String referrer = getIntent().getStringExtra("referrer");
            // A missing count defaults to 0 and leads to the limit page. adDetails is dereferenced
            // only in the positive branch, so it may be absent when no slots remain.
            if(adSlotCount>0) {
                ConsumeAdSlotFragment fragment = ConsumeAdSlotFragment.newInstance(adDetails.id, adSlotCount, adDetails.photo, referrer);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.add(android.R.id.content, fragment,"ConsumeAdSlotFragment");
                transaction.commit();
            } else {
                // The limit page receives only the ad URL and an empty second argument.
                PostAdLimitFragment postPage = PostAdLimitFragment.newInstance(adUrl, "");
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.add(android.R.id.content, postPage,"PostAdLimitFragment");
                transaction.commit();
            }

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;

        // Only the home item is handled. Any other item returns false, so it is not consumed here.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                // Called right after finish so that closing uses the push-out-to-bottom animation
                // with no enter animation.
                overridePendingTransition(0, R.anim.push_out_to_bottom);
                result = true;
                break;
        }

        return result;
    }
}
