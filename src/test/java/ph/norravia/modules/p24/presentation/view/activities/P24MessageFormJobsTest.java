/*
 * Drives the partner message path of two ads against the stub server. After logging in, the first
 * ad's contact dialog leads through its chat button to the partner form, which is filled field by
 * field and sent twice: first with a malformed e-mail, then with a valid one. The second ad's page
 * sends through its inline chat box, with no form. Each send is checked against the stub server's
 * list of tracking hits, whose entries carry the ad id, the e-mail and the message text.
 */
package ph.norravia.modules.p24.presentation.view.activities;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import olx.presentation.widgets.inputs.InputTextEdit;
import ph.com.ralbevo.app.R;
import ph.norravia.AppTestRunner;
import ph.norravia.StubServerApp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ph.norravia.Screens.tap;
import static ph.norravia.Screens.follow;
import static ph.norravia.Screens.login;
import static ph.norravia.Screens.openByLink;
import static ph.norravia.Screens.page;
import static ph.norravia.Screens.waitUntil;

/**
 * Partner (P24) ads, as the server marks them, take messages for the partner: contact,
 * then chat, opens the partner form, whose e-mail must be one; the page's chat box sends too.
 */
@RunWith(AppTestRunner.class)
@Config(application = StubServerApp.class)
public class P24MessageFormJobsTest {

    @Test
    public void partnerAdMessagesAreSent() throws Exception {
        login("ana@example.com", "secret1");
        Activity ad = openByLink("1009");
        tap(page(ad).getView().findViewById(R.id.adContactButton));
        // Runs the main looper's queued work so that the dialog the contact tap asks for is
        // showing before getLatestDialog is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_chat));
        P24MessageFormActivity form = follow(ad, P24MessageFormActivity.class);
        assertTrue(waitUntil(() -> form.findViewById(R.id.p24Send) != null));

        ((EditText) form.findViewById(R.id.p24Name)).setText("Ana Santos");
        ((EditText) form.findViewById(R.id.p24Email)).setText("joy.v-at-mailbox");
        ((EditText) form.findViewById(R.id.p24Mobile)).setText("09171234567");
        ((EditText) form.findViewById(R.id.p24Message)).setText("Is the house still for sale?");
        tap(form.findViewById(R.id.p24Send));
        // A malformed address is caught on the form itself: the e-mail field holds an error and
        // the activity stays open.
        assertNotNull(((EditText) form.findViewById(R.id.p24Email)).getError());
        assertFalse(form.isFinishing());

        ((EditText) form.findViewById(R.id.p24Email)).setText("ana@example.com");
        tap(form.findViewById(R.id.p24Send));
        assertTrue(waitUntil(form::isFinishing));
        // The expected entry is compared as plain text, with spaces and the @ unencoded, so it
        // must match the stub server's recorded string exactly.
        assertTrue(StubServerApp.server().trackingHits().contains(
                "p24lead?ad_id=1009&email=ana@example.com&txt=Is the house still for sale?"));

        // No name or e-mail is typed for this ad, so the e-mail in the expected hit is the
        // logged-in account's.
        View studio = page(openByLink("1008")).getView();
        assertTrue(waitUntil(() -> studio.findViewById(R.id.chatboxSend) != null));
        ((InputTextEdit) studio.findViewById(R.id.messagehere)).setValue("Can I see the studio on Saturday?");
        tap(studio.findViewById(R.id.chatboxSend));
        // Nothing finishes here to wait on, so the poll waits for the tracking hit itself.
        assertTrue(waitUntil(() -> StubServerApp.server().trackingHits().contains(
                "p24lead?ad_id=1008&email=ana@example.com&txt=Can I see the studio on Saturday?")));
    }
}
