package ph.norravia;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.view.menu.ActionMenuItemView;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import java.io.File;
import java.io.FileNotFoundException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import olx.presentation.data.fields.ParameterField;
import olx.presentation.widgets.inputs.InputTextEdit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import ph.norravia.activities.MainActivity;
import pl.velvolin.R;
import pl.velvolin.activities.SingleAdActivity;
import pl.velvolin.fragments.advert.BaseAdFragment;
import pl.velvolin.activities.profile.LoginActivity;
import pl.velvolin.helpers.managers.UserNameManager;
import pl.velvolin.logic.CommunicationV2;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the job tests share: waiting for the app's background work, reading what a screen shows,
 * tapping shown controls and menu items, following the activities the app starts, logging in on
 * the app's own login screen, and giving the logged-in user ads of their own to work on (posted
 * through the app's i2 client).
 */
public final class Screens {

    private Screens() {
    }

    /**
     * Runs the main looper until the condition holds, at most ~10 s: after each short sleep for the
     * app's threads the looper's clock moves on as far, so frames are drawn and delayed work (a
     * loaded photo's delivery among it) runs.
     */
    public static boolean waitUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return true;
            }
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return false;
    }

    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText() != null) {
            String text = ((TextView) view).getText().toString().trim();
            if (!text.isEmpty()) {
                texts.add(text);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The first shown view with exactly this text, or null. */
    public static TextView findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()).trim())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps a control the user can see (shown, bigger than a line) and use. */
    public static void tap(View view) {
        assertTrue("shown and enabled: " + view, view != null && view.isShown() && view.isEnabled() && view.getWidth() > 1 && view.getHeight() > 1);
        view.performClick();
    }

    /** Chooses a shown item of the screen's options menu: its button on the action bar, else its overflow row. */
    public static void tapMenu(Activity activity, int id) throws Exception {
        activity.invalidateOptionsMenu();
        waitUntil(() -> true);
        View action = actionButton(activity.getWindow().getDecorView(), id);
        if (action != null) {
            tap(action);
        } else {
            MenuItem item = shadowOf(activity).getOptionsMenu().findItem(id);
            assertTrue("menu item shown: " + (item == null ? id : item.getTitle()), item != null && item.isVisible());
            shadowOf(activity).getOptionsMenu().performIdentifierAction(id, 0);
        }
        waitUntil(() -> true);
    }

    private static View actionButton(View view, int id) {
        if (view instanceof ActionMenuItemView && ((ActionMenuItemView) view).getItemData().getItemId() == id) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = actionButton(((ViewGroup) view).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the row of a list (an AdapterView) that shows this text, as a user's tap does. */
    public static void clickRow(View root, String text) {
        View row = findText(root, text);
        assertTrue("a row shows " + text, row != null);
        while (!(row.getParent() instanceof AdapterView)) {
            row = (View) row.getParent();
        }
        AdapterView<?> list = (AdapterView<?>) row.getParent();
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }

    /** Starts the activity of the expected class that the given one started (skipping others, e.g. the tutorial). */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        return Robolectric.buildActivity(expected, started(from, expected)).setup().get();
    }

    /**
     * The intent the activity started for the expected class (skipping others, e.g. the tutorial),
     * already started: no waiting. Every start goes to the app's one queue, whoever started it.
     */
    public static Intent started(Activity from, Class<? extends Activity> expected) {
        List<String> seen = new ArrayList<>();
        Intent next = takeStarted(expected, seen);
        if (next == null) {
            throw new AssertionError(expected.getSimpleName() + " not started; started: " + seen);
        }
        return next;
    }

    /**
     * The next activity of this class started from anywhere (an activity, a fragment, the
     * application), skipping the others started before it; waits for the app's background work.
     */
    public static Intent nextStarted(final Class<? extends Activity> type) throws Exception {
        final List<String> seen = new ArrayList<>();
        final Intent[] found = new Intent[1];
        if (!waitUntil(() -> (found[0] = takeStarted(type, seen)) != null)) {
            throw new AssertionError(type.getSimpleName() + " not started; started: " + seen);
        }
        return found[0];
    }

    /** Fails if a screen of this class is among those started so far (which it takes off the queue). */
    public static void assertNotStarted(Class<? extends Activity> type) {
        assertTrue(type.getSimpleName() + " started", takeStarted(type, new ArrayList<>()) == null);
    }

    public static <T extends Activity> T startNext(Class<T> type) throws Exception {
        return Robolectric.buildActivity(type, nextStarted(type)).setup().get();
    }

    /**
     * Takes the started activities off the app's one queue (shared by every activity and the
     * application) up to the first of this class, which it returns; null when none is left.
     */
    private static Intent takeStarted(Class<? extends Activity> type, List<String> seen) {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
            seen.add(String.valueOf(next));
        }
        return null;
    }

    /** Opens an ad the way an ad link does: the launcher with olx://openlink, which starts the ad's screen. */
    public static SingleAdActivity openByLink(String adId) throws Exception {
        String url = StubServerApp.server().url() + "i2/item/ad-ID" + adId + ".html?json=1";
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("olx://openlink/url/" + Uri.encode(url)))
                .setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        SingleAdActivity ad = follow(main, SingleAdActivity.class);
        assertTrue(texts(ad).toString(),
                waitUntil(() -> page(ad) != null && page(ad).getView() != null && texts(page(ad).getView()).contains("ID: " + adId)));
        return ad;
    }

    /** The ad page shown by the single-ad screen. */
    public static BaseAdFragment page(Activity activity) {
        Fragment fragment = ((SingleAdActivity) activity).getSupportFragmentManager().findFragmentById(R.id.container);
        return fragment instanceof BaseAdFragment ? (BaseAdFragment) fragment : null;
    }

    /** Logs in on the app's login screen, as a user does before a job that needs one. */
    public static void login(String email, String password) throws Exception {
        final LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((InputTextEdit) activity.findViewById(R.id.edtEmail)).setValue(email);
        InputTextEdit field = (InputTextEdit) activity.findViewById(R.id.edtPassword);
        for (char c : password.toCharArray()) {
            field.getView().append(String.valueOf(c));
        }
        tap(activity.findViewById(R.id.btnLogInNew));
        assertTrue("logged in as " + email, waitUntil(() -> activity.isFinishing() && UserNameManager.isLoggedIn()));
    }

    /** Posts an ad (category Apartments for Rent, Manila) as the logged-in user, or as a guest with more fields (name, value, ...); returns its id. */
    public static String postOwnAd(String title, String... more) throws Exception {
        HashMap<String, ParameterField> values = new HashMap<>();
        List<String[]> fields = new ArrayList<>(Arrays.asList(new String[][]{{"title", title}, {"description", "Bright room with a view, close to shops."},
                {"category_id", "401"}, {"city_id", "11"}, {"param_price", "7000"},
                {"riak_key", CommunicationV2.getAdding("").addingData.riakKey}}));
        for (int i = 0; i + 1 < more.length; i += 2) {
            fields.add(new String[]{more[i], more[i + 1]});
        }
        for (String[] f : fields) {
            ParameterField field = new ParameterField(f[0], f[0], f[0], null);
            field.setValue(f[1]);
            values.put(f[0], field);
        }
        return CommunicationV2.postAd(values).adId;
    }

    /** Posts ads for a new logged-in user until the free 10 active ads in Real Estate are used. */
    public static void useUpFreeAds() throws Exception {
        for (int i = 0; i < 10; i++) {
            postOwnAd("Filler flat " + System.nanoTime() % 1000000);
        }
    }

    /**
     * A new confirmed account (registered and confirmed through the app's i2 client), logged in on
     * the login screen; returns its server record. Each test gets its own, so ads pile up nowhere.
     */
    public static stubserver.Store.User newUser() throws Exception {
        String phone = "0918" + String.valueOf(System.nanoTime() % 10000000 + 10000000).substring(1);
        assertTrue(CommunicationV2.register(phone, "secret9", "secret9", "Test Seller").getStatus().equals("ok"));
        assertTrue(CommunicationV2.login(phone, StubServerApp.server().lastSmsCode(phone)).getStatus().equals("ok"));
        login(phone, "secret9");
        return StubServerApp.server().user(phone);
    }

    /** The saved search (of any user) whose parameter has this value, as the server holds it; null when there is none. */
    public static stubserver.Store.Search savedSearch(String param, String value) {
        for (List<stubserver.Store.Search> searches : StubServerApp.server().store().observedSearches.values()) {
            for (stubserver.Store.Search search : searches) {
                if (value.equals(search.params.get(param))) {
                    return search;
                }
            }
        }
        return null;
    }

    /**
     * The phone's photo store (MediaStore, authority "media"): the files added, newest first, as the
     * gallery lists them; one row by its id, its type by the file's ending, and its bytes.
     */
    public static class DevicePhotos extends ContentProvider {
        public final List<File> files = new ArrayList<>();

        public static DevicePhotos install() {
            return Robolectric.setupContentProvider(DevicePhotos.class, MediaStore.AUTHORITY);
        }

        private File file(Uri uri) {
            return files.get(Integer.parseInt(uri.getLastPathSegment()) - 1);
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor rows = new MatrixCursor(new String[]{BaseColumns._ID, MediaStore.MediaColumns.DATA,
                    MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.SIZE});
            boolean one = uri.getLastPathSegment().matches("\\d+");
            for (int id = files.size(); id >= 1; id--) {
                File f = files.get(id - 1);
                if (!one || uri.getLastPathSegment().equals(String.valueOf(id))) {
                    rows.addRow(new Object[]{id, f.getPath(), f.getName(), f.length()});
                }
            }
            return rows;
        }

        @Override
        public String getType(Uri uri) {
            return file(uri).getName().endsWith(".gif") ? "image/gif" : "image/jpeg";
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
