package ph.norravia.modules.p24.presentation.view.activities;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import ph.com.ralbevo.app.R;
import ph.norravia.AppTestRunner;
import ph.norravia.StubServerApp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static ph.norravia.Screens.follow;
import static ph.norravia.Screens.openByLink;
import static ph.norravia.Screens.page;
import static ph.norravia.Screens.waitUntil;

/**
 * Job 18: a partner (P24) ad takes messages through the partner form: contact, then chat, on the
 * ad's page opens it; every field is required; a filled form reaches the partner and closes.
 */
@RunWith(AppTestRunner.class)
@Config(application = StubServerApp.class)
public class P24MessageFormJobsTest {

    @Test
    public void partnerAdMessageIsSent() throws Exception {
        Activity ad = openByLink("1012");
        page(ad).ad.isP24 = true;
        page(ad).getView().findViewById(R.id.adContactButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_chat).performClick();
        P24MessageFormActivity form = follow(ad, P24MessageFormActivity.class);
        assertTrue(waitUntil(() -> form.findViewById(R.id.p24Send) != null));

        ((EditText) form.findViewById(R.id.p24Name)).setText("Ben Cruz");
        ((EditText) form.findViewById(R.id.p24Email)).setText("ben@example.com");
        ((EditText) form.findViewById(R.id.p24Mobile)).setText("09181234567");
        form.findViewById(R.id.p24Send).performClick();
        assertNotNull(((EditText) form.findViewById(R.id.p24Message)).getError());
        assertFalse(form.isFinishing());

        ((EditText) form.findViewById(R.id.p24Message)).setText("Is the MacBook still under warranty?");
        form.findViewById(R.id.p24Send).performClick();
        assertTrue(waitUntil(form::isFinishing));
        assertTrue(StubServerApp.server().trackingHits().contains(
                "p24lead?ad_id=1012&email=ben@example.com&txt=Is the MacBook still under warranty?"));
    }
}
