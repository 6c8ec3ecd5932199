package pl.velvolin.fragments;

import android.content.Intent;
import android.support.v4.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import pl.velvolin.activities.MainActivity;
import pl.velvolin.data.ad.Ad;
import pl.velvolin.fragments.lists.ObsAdsListFragment;
import pl.velvolin.logic.CommunicationV2;
import pl.velvolin.logic.StubServerTestBase;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The favourites screen of the main screen lists the ads the user keeps on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class FavouritesScreenTest extends StubServerTestBase {

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            Thread.sleep(25);
            shadowOf(getMainLooper()).idle();
        }
    }

    @Test
    public void favouriteAdsAreListed() throws Exception {
        login("ana@example.com", "secret1");
        Ad kept = null;
        for (Ad ad : CommunicationV2.getAds(new HashMap<String, String>()).ads) {
            if (!"1".equals(server.ad(ad.id).userId)) {
                kept = ad;
                break;
            }
        }
        CommunicationV2.changeObservedAd(true, kept.id);

        MainActivity activity = Robolectric.buildActivity(ph.norravia.activities.MainActivity.class,
                new Intent(Intent.ACTION_MAIN)).setup().get();
        activity.switchFragment(ObservedTabFragment.newInstance(), true);
        idle();

        ObsAdsListFragment favourites = null;
        Fragment tabs = activity.getSupportFragmentManager().findFragmentById(pl.velvolin.R.id.container);
        for (Fragment child : tabs.getChildFragmentManager().getFragments()) {
            if (child instanceof ObsAdsListFragment) {
                favourites = (ObsAdsListFragment) child;
            }
        }
        assertNotNull(favourites);
        assertEquals(1, favourites.data.size());
        assertEquals(kept.id, favourites.data.get(0).id);
        assertEquals(android.view.View.VISIBLE, favourites.dataContainer.getVisibility());
    }
}
