package pl.velvolin.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import ph.norravia.AppTestRunner;

import pl.norravia.android.tasks.model.TaskResponse;
import pl.velvolin.data.net.responses.LoginResponse;
import pl.velvolin.data.net.responses.MyOlxCountersResponse;
import pl.velvolin.helpers.managers.LoginManager;
import pl.velvolin.logic.loaders.login.LoginLoader;
import pl.velvolin.services.UserDetailsSyncIntentService;
import retrofit.RetrofitError;

/**
 * Login keeps the credentials and opens a session; without a session the account calls get 403,
 * and the account sync logs in again with the stored credentials.
 */
@RunWith(AppTestRunner.class)
public class AccountSessionTest extends StubServerTestBase {

    @Test
    public void loginOpensSessionAndKeepsCredentialsOnlyWhenAccepted() {
        TaskResponse<LoginResponse> wrong = new LoginLoader(context, "ana@example.com", "nope").loadInBackground();
        assertFalse("ok".equals(wrong.data.getStatus()));
        assertTrue(wrong.data.getFormErrors().containsKey("password"));
        assertFalse(LoginManager.hasLoginInfo(context));

        TaskResponse<LoginResponse> ok = new LoginLoader(context, "ana@example.com", "secret1").loadInBackground();
        assertEquals("ok", ok.data.getStatus());
        assertEquals("4", ok.data.getUserId());
        assertEquals("ana@example.com", LoginManager.getUser(context));
        assertEquals("ana@example.com", CommunicationV2.getMyOlxCounters().login);
    }

    @Test
    public void syncLogsInAgainAfter403() throws Exception {
        try {
            CommunicationV2.getMyOlxCounters();
            fail("account data without a session");
        } catch (RetrofitError e) {
            assertEquals(403, e.getResponse().getStatus());
        }

        UserDetailsSyncIntentService.clearCachedOlxCounters(context);
        LoginManager.setLoginInfo(context, "ben@example.com", "secret2");
        Robolectric.buildService(UserDetailsSyncIntentService.class).create().startCommand(0, 1);

        MyOlxCountersResponse counters = null;
        for (int i = 0; i < 200 && counters == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            counters = UserDetailsSyncIntentService.getCachedOlxCounters(context);
        }
        assertNotNull(counters);
        assertEquals("ben@example.com", counters.login);
        assertTrue(LoginManager.hasLoginInfo(context));
    }
}
