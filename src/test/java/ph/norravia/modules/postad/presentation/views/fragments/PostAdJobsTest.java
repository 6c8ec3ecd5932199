/*
 * Exercises the ad posting form end to end against the stub server. Each test opens the form
 * through the postad deep link or My ads' Edit and fills it through its visible inputs. The
 * category, location, photo picking and photo editing screens are built from the intent the form
 * started, then driven by tapping their rows or buttons, and their results are handed back to the
 * form with receiveResult. The stub server's store is then read to check what was posted: owner,
 * price, parameters, status, photo order and rotation. Other tests cover the rate prompt, the
 * free-ad limit and paid slots, guest posting with an SMS code, a direct API post and the photo
 * pick manager.
 */
package ph.norravia.modules.postad.presentation.views.fragments;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ph.norravia.Screens.assertNotStarted;
import static ph.norravia.Screens.clickRow;
import static ph.norravia.Screens.findText;
import static ph.norravia.Screens.login;
import static ph.norravia.Screens.newUser;
import static ph.norravia.Screens.nextStarted;
import static ph.norravia.Screens.startNext;
import static ph.norravia.Screens.tap;
import static ph.norravia.Screens.texts;
import static ph.norravia.Screens.useUpFreeAds;
import static ph.norravia.Screens.waitUntil;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RatingBar;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.facebook.internal.FacebookInitProvider;

import ph.com.ralbevo.app.R;
import ph.norravia.AppTestRunner;
import ph.norravia.Screens;
import ph.norravia.StubServerApp;
import ph.norravia.activities.MainActivity;
import ph.norravia.modules.postad.presentation.views.activities.AdPreviewActivity;
import ph.norravia.modules.postad.presentation.views.activities.GuestPostConfirmActivity;
import ph.norravia.modules.postad.presentation.views.activities.PostAdActivity;
import ph.norravia.modules.postad.presentation.views.activities.PostAdBootloaderActivity;
import ph.norravia.modules.postad.presentation.views.activities.PostAdSuccessActivity;
import ph.norravia.modules.registration.AccountJobsTest;
import pl.velvolin.activities.LocationChooserActivity;
import pl.velvolin.activities.NewAdPhotosActivity;
import pl.velvolin.activities.PhotoChooseActivity;
import pl.velvolin.activities.RateActivity;
import pl.velvolin.activities.WebViewActivity;
import pl.velvolin.activities.pick.CategoryPickActivity;
import pl.velvolin.application.TablicaApplication;
import pl.velvolin.data.net.responses.MyAdListType;
import pl.velvolin.fragments.ads.MyAdsJobsTest;
import pl.velvolin.helpers.managers.UserNameManager;
import pl.velvolin.helpers.managers.photo.BasePhotoActionResult;
import pl.velvolin.helpers.managers.photo.PhotoPickCaptureManager;
import stubserver.Store;

/**
 * Posting from olx://postad (or My ads' Edit) through the form's shown controls
 * against the stub server: the category, location and photo screens are driven as a user does,
 * and their results go back to the form as the system hands them.
 */
@RunWith(AppTestRunner.class)
@Config(application = StubServerApp.class)
public class PostAdJobsTest {

    @Before
    public void loggedOut() {
        // Drops every cookie before each test so that no session from an earlier test carries
        // over; tests that need a user log in themselves.
        TablicaApplication.getCookieManager().getCookieStore().removeAll();
    }

    /**
     * Follows the deep link's chain of screens: MainActivity receives the VIEW intent and starts
     * the bootloader, which starts PostAdActivity. Each startNext builds the next started
     * activity, so the calls must keep this order.
     */
    private static PostAdFragment openForm() throws Exception {
        // setPackage keeps the VIEW intent to this app's own activities.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("olx://postad/?referrer=menu"))
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        Robolectric.buildActivity(MainActivity.class, link).setup();
        startNext(PostAdBootloaderActivity.class);
        return loaded(startNext(PostAdActivity.class));
    }

    private static PostAdFragment loaded(PostAdActivity activity) throws Exception {
        // The form fragment is looked up by its tag. The form counts as loaded once its postAdForm
        // view is visible, and the wait fails the test if that never happens.
        final PostAdFragment form = (PostAdFragment) activity.getSupportFragmentManager().findFragmentByTag("BASE_FRAGMENT_TAG");
        assertTrue("the form loads", waitUntil(() -> form.getView().findViewById(R.id.postAdForm).getVisibility() == View.VISIBLE));
        return form;
    }

    /** Types into the shown text field of this input, after what it holds, key by key. */
    private static void type(View input, String text) {
        // Accepts either the EditText itself or a view that wraps one; find returns the first
        // EditText depth-first.
        EditText field = input instanceof EditText ? (EditText) input : find(input, EditText.class);
        // Requiring isShown limits typing to what a user can reach: a hidden field fails the test
        // instead of being filled silently.
        assertTrue("shown: " + input, field.isShown());
        field.requestFocus();
        // Appending one character at a time keeps what the field already holds and runs its text
        // watchers once per key. The price formatting depends on this; for example, 12000 shows as
        // 12,000.
        for (char c : text.toCharArray()) {
            field.append(String.valueOf(c));
        }
    }

    /** Empties the input with its Clear button, then types. */
    private static void retype(View input, String text) {
        // The Clear button is found by its input_clear label inside the input's own view tree.
        tap(findText(input, input.getContext().getString(R.string.input_clear)));
        type(input, text);
    }

    /**
     * Depth-first search that checks the root first. It returns null when no view of the type
     * exists, including when the root is a leaf of another type.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        // Checking for ViewGroup in the loop condition makes a leaf end the loop at once, before
        // any cast is attempted.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the chooser, then the rows of the list screen it opens; its result goes back to the form. */
    private static void choose(PostAdFragment form, int chooser, Class<? extends Activity> type, String... rows) throws Exception {
        // The chooser's button sits inside the chooser view given by id. Tapping it only asks for
        // the list screen, which nextStarted then takes from the shadow.
        tap(form.getView().findViewById(chooser).findViewById(R.id.chooserBtn));
        Intent started = nextStarted(type);
        // The screen is built from the exact intent the form started, so receiveResult below can
        // match the result to that request.
        Activity screen = Robolectric.buildActivity(type, started).setup().get();
        for (String row : rows) {
            // tries is an array so the lambda can change it. A visible row short-circuits the
            // check and counts no miss. From the eleventh miss on, each poll also scrolls the list
            // toward the row.
            int[] tries = {0};
            assertTrue(row + " in " + texts(screen), waitUntil(() -> findText(screen.getWindow().getDecorView(), row) != null
                    || ++tries[0] > 10 && scrolledTo(screen.getWindow().getDecorView(), row)));
            // Rows are clicked in order; for example, a top category then its subcategory. Each
            // following row is awaited in whatever the screen shows after the previous click.
            clickRow(screen.getWindow().getDecorView(), row);
        }
        assertTrue("chosen", waitUntil(screen::isFinishing));
        // The screen was built apart from the form, so its result code and data are handed to the
        // form's activity explicitly, keyed by the intent that started it.
        shadowOf(form.getActivity()).receiveResult(started, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** Whether the row shows, after scrolling the screen's list down to it as a user would. */
    private static boolean scrolledTo(View screen, String row) {
        AbsListView list = find(screen, AbsListView.class);
        // Moves the selection one position at a time, from 0 up to the item count, and stops as
        // soon as the row's text shows. With no list, it only reports whether the row already
        // shows.
        for (int i = 0; findText(screen, row) == null && list != null && i < list.getCount(); i++) {
            list.setSelection(i);
            // Measuring with EXACTLY specs at the current width and height, then laying out at the
            // same bounds, keeps the list's size while it binds rows at the new selection.
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        }
        return findText(screen, row) != null;
    }

    /** Types the texts and picks the category (top and sub category); the price only when given. */
    private static void fill(PostAdFragment form, String title, String top, String category, String price) throws Exception {
        type(form.getView().findViewById(R.id.titleView), title);
        type(form.getView().findViewById(R.id.descriptionView), "Clean and ready, see the photos for details.");
        choose(form, R.id.categoryChooser, CategoryPickActivity.class, top, category);
        // The price field is a dependant parameter that appears only after a category is chosen,
        // so it is awaited before typing. A null price leaves it empty, which postAnAd uses to see
        // the price refused.
        assertTrue("the price field", waitUntil(() -> form.mDependantParametersController.getFormField("param_price") != null));
        if (price != null) {
            type(form.mDependantParametersController.getFormField("param_price").getBaseView(), price);
        }
    }

    private static void chooseManila(PostAdFragment form) throws Exception {
        // Drills down region, city and district in the location list, one row per level.
        choose(form, R.id.locationChooser, LocationChooserActivity.class, "Metro Manila", "Manila", "Ermita");
    }

    private static void post(PostAdFragment form) {
        // Taps the controller's own post button rather than finding it by its text.
        tap(form.mPostadFormController.postAdBtn);
    }

    private static String unique(String title) {
        // Appends a number from 0 to 999999 taken from nanoTime, so titles differ between runs
        // against the same store; for example, "Smart TV 43 inch 482913".
        return title + " " + System.nanoTime() % 1000000;
    }

    private static Store.Ad adTitled(String title) {
        // Exact title match over the stub server's ads. Null means no such ad was posted, which
        // several tests assert.
        for (Store.Ad ad : StubServerApp.server().ads()) {
            if (title.equals(ad.title)) {
                return ad;
            }
        }
        return null;
    }

    private static boolean shows(Activity activity, int text) throws Exception {
        // Returns waitUntil's result, so a string that never shows gives false and the caller's
        // assertion fails.
        return waitUntil(() -> texts(activity).contains(activity.getString(text)));
    }

    /** Photos taken with the camera: JPEG files in DCIM, known to the media store; returns their bytes. */
    private static List<byte[]> photosOnDevice(int count) throws Exception {
        // The installed media store is given each JPEG through its files list, so the photo screen
        // finds these files.
        Screens.DevicePhotos media = Screens.DevicePhotos.install();
        List<byte[]> bytes = new ArrayList<>();
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dcim.mkdirs();
        for (int i = 0; i < count; i++) {
            // Each 8x8 image differs only in its top-left pixel, whose red part is 40 times the
            // index (0 for the first, 40 for the second). Their encoded bytes therefore differ,
            // and the stored images can be matched to their files. Color accepts components only
            // up to 255, so count must be at most 7.
            BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
            image.setRGB(0, 0, new Color(40 * i, 90, 200).getRGB());
            File photo = new File(dcim, "IMG_000" + i + ".jpg");
            ImageIO.write(image, "jpg", photo);
            media.files.add(photo);
            // The bytes are read back after encoding so the uploaded images can be compared byte
            // for byte.
            bytes.add(Files.readAllBytes(photo.toPath()));
        }
        // Storage permissions are granted so the photo screen can read the gallery files.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return bytes;
    }

    /** Add photo, then the gallery tile (0 is the camera), as the photo screen shows them. */
    private static void addFromGallery(PostAdFragment form, int tile) throws Exception {
        tap(form.getView().findViewById(R.id.postAdAddPhoto));
        Intent started = nextStarted(PhotoChooseActivity.class);
        PhotoChooseActivity gallery = Robolectric.buildActivity(PhotoChooseActivity.class, started).setup().get();
        GridView grid = (GridView) gallery.findViewById(R.id.galleryGrid);
        // Waits until the grid has more children than the tile index, meaning the tile has a view.
        assertTrue("the gallery", waitUntil(() -> grid.getChildCount() > tile));
        assertTrue(grid.getChildAt(tile).isShown());
        // performItemClick with the tile's view, position and id reaches the grid's item click
        // listener as a tap would; the screen then finishes at once.
        grid.performItemClick(grid.getChildAt(tile), tile, grid.getItemIdAtPosition(tile));
        assertTrue(gallery.isFinishing());
        shadowOf(form.getActivity()).receiveResult(started, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
        // The photo fragment reports uploading until the photo has reached the server. Waiting
        // here keeps the next add or post from starting mid-upload.
        assertTrue("uploaded", waitUntil(() -> !((PostAdPhotoFragment) form.getChildFragmentManager()
                .findFragmentByTag(PostAdFragment.TAG_PHOTOS)).isUploading()));
    }

    /** Taps the strip's photo, then these buttons of the photo screen; back takes the edits to the form. */
    private static void editPhoto(PostAdFragment form, int index, int... buttons) throws Exception {
        // index is the photo's position in the form's photo strip.
        tap(((ViewGroup) form.getView().findViewById(R.id.postAdPhotoList)).getChildAt(index));
        Intent opened = nextStarted(NewAdPhotosActivity.class);
        NewAdPhotosActivity editor = Robolectric.buildActivity(NewAdPhotosActivity.class, opened).setup().get();
        // A condition that is never true makes waitUntil run its full wait, and its result is
        // ignored. This gives the editor time to load before its buttons are tapped.
        waitUntil(() -> false);
        for (int button : buttons) {
            tap(editor.findViewById(button));
        }
        // Back, not a save button, ends the editor; its result then goes to the form as in choose.
        editor.onBackPressed();
        shadowOf(form.getActivity()).receiveResult(opened, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
    }

    /** Back from the success screen: the rate prompt, which sends nothing without stars, rated with these. */
    private static RateActivity rate(Activity success, int stars) throws Exception {
        // Back on the success screen brings up the rate prompt. Stars are set on the RatingBar
        // directly before sending.
        success.onBackPressed();
        RateActivity rate = startNext(RateActivity.class);
        assertFalse("no stars, nothing to send", rate.findViewById(R.id.rateSend).isEnabled());
        ((RatingBar) rate.findViewById(R.id.rateBar)).setRating(stars);
        tap(rate.findViewById(R.id.rateSend));
        assertTrue(rate.isFinishing());
        return rate;
    }

    /**
     * Posting in a category with a Condition: first without the required price, which keeps it
     * unposted. Then the rate prompt: rated well, the store page opens; a second ad (a flat) asks no more.
     */
    @Test
    public void postAnAd() throws Exception {
        login("ana@example.com", "secret1");
        PostAdFragment form = openForm();
        String title = unique("Galaxy S9 with box");
        fill(form, title, "Mobile Phones & Tablets", "Mobile Phones", null);
        // Tapping the Second-hand text picks that Condition value, which the store keeps as
        // "used".
        tap(findText(form.getView(), "Second-hand"));
        post(form);
        // Posting without a price puts the price field in error, and no ad with the title reaches
        // the store.
        assertTrue("price refused", waitUntil(() -> form.mDependantParametersController.getFormField("param_price").isError()));
        assertNull(adTitled(title));

        // The price is typed into the field that was left empty; the store keeps the plain number
        // 238000.
        type(form.mDependantParametersController.getFormField("param_price").getBaseView(), "238000");
        post(form);
        PostAdSuccessActivity success = startNext(PostAdSuccessActivity.class);
        Store.Ad ad = adTitled(title);
        assertEquals(StubServerApp.server().user("ana@example.com").id, ad.userId);
        assertEquals(Long.valueOf(238000), ad.price);
        assertEquals("used", ad.params.get("condition"));
        assertEquals("101", ad.categoryId);
        assertEquals("active", ad.status);
        assertTrue(texts(success).toString(), shows(success, R.string.postad_success_posted));

        RateActivity rate = rate(success, 5);
        // A rating of 5 opens the store page: the next started activity's data is the market URI
        // with this app's package name.
        assertEquals("market://details?id=" + rate.getPackageName(), String.valueOf(shadowOf(rate).getNextStartedActivity().getData()));
        PostAdFragment flat = openForm();
        fill(flat, unique("Studio near the bay"), "Real Estate", "Apartments for Rent", "9000");
        post(flat);
        startNext(PostAdSuccessActivity.class).onBackPressed();
        // The second ad goes through to success, but back from there starts no rate prompt once
        // one has been answered.
        assertNotStarted(RateActivity.class);
    }

    /** A price's first digit put right with the keys lands where the old one was, and is posted. */
    @Test
    public void correctThePricesFirstDigit() throws Exception {
        login("ana@example.com", "secret1");
        PostAdFragment form = openForm();
        String title = unique("Smart TV 43 inch");
        fill(form, title, "Electronics", "TVs", "12000");
        EditText price = find(form.mDependantParametersController.getFormField("param_price").getBaseView(), EditText.class);
        // The field groups thousands as keys arrive: typing 12000 shows 12,000.
        assertEquals("12,000", price.getText().toString());
        // The cursor goes after the leading 1. DEL removes it and 3 takes its place, giving 32,000
        // with the comma where it was, and 32000 is posted.
        price.setSelection(1);
        for (int key : new int[] {KeyEvent.KEYCODE_DEL, KeyEvent.KEYCODE_3}) {
            price.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            price.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        }
        assertEquals("32,000", price.getText().toString());
        post(form);
        startNext(PostAdSuccessActivity.class);
        assertEquals(Long.valueOf(32000), adTitled(title).price);
    }

    /**
     * Two gallery photos; a delete called off keeps the photo screen's buttons, then the
     * second is made the main one and turned.
     */
    @Test
    public void adPhotos() throws Exception {
        login("ana@example.com", "secret1");
        List<byte[]> jpegs = photosOnDevice(2);
        PostAdFragment form = openForm();
        // Tile 2 and then tile 1 are added, and the strip's order follows these taps.
        addFromGallery(form, 2);
        addFromGallery(form, 1);
        // The first photo's editor is opened by hand to check Remove's confirm dialog: after
        // Cancel, Remove must be enabled again, and back leaves the photo as it was.
        tap(((ViewGroup) form.getView().findViewById(R.id.postAdPhotoList)).getChildAt(0));
        NewAdPhotosActivity editor = Robolectric.buildActivity(NewAdPhotosActivity.class, nextStarted(NewAdPhotosActivity.class)).setup().get();
        assertTrue("Remove", waitUntil(() -> editor.findViewById(R.id.remove).isEnabled()));
        tap(editor.findViewById(R.id.remove));
        assertTrue("asked", waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        tap(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), editor.getString(R.string.cancel)));
        assertTrue("Remove given back", waitUntil(() -> editor.findViewById(R.id.remove).isEnabled()));
        editor.onBackPressed();
        // set_as_main on strip position 1 moves that photo to the front, and rotate applies to it.
        editPhoto(form, 1, R.id.set_as_main, R.id.rotate);

        String title = unique("Loft with photos");
        fill(form, title, "Real Estate", "Apartments for Rent", "12000");
        post(form);
        nextStarted(PostAdSuccessActivity.class);
        Store.Ad ad = adTitled(title);
        assertEquals(2, ad.photos.size());
        // After the move, the store's first photo holds jpegs[1] and its second jpegs[0]. The turn
        // is stored under the first photo's id plus ":rotation" as the text 90.
        assertArrayEquals(jpegs.get(1), StubServerApp.server().store().images.get(ad.photos.get(0)));
        assertArrayEquals(jpegs.get(0), StubServerApp.server().store().images.get(ad.photos.get(1)));
        assertArrayEquals("90".getBytes("UTF-8"), StubServerApp.server().store().images.get(ad.photos.get(0) + ":rotation"));
    }

    /** A picked item that is no file on the device, as a cloud one, is reported as failed, not as a photo. */
    @Test
    public void aPickedCloudItemIsNoPhoto() {
        Intent picked = new Intent().setData(Uri.parse("content://com.example.cloud/items/7"));
        // A content URI from another provider, returned with RESULT_OK, yields FinishedWithError
        // instead of a photo; no activity is needed.
        assertEquals(BasePhotoActionResult.ActionResult.FinishedWithError, new PhotoPickCaptureManager(RuntimeEnvironment.getApplication())
                .handlePhotoPick(Activity.RESULT_OK, picked).getResult());
    }

    /**
     * Editing from My ads' Edit: the ad's photos and Condition show; a too short title is refused
     * first. Then the rate prompt: rated low, the app only thanks.
     */
    @Test
    public void editAnAd() throws Exception {
        login("ana@example.com", "secret1");
        Store.Ad ad = StubServerApp.server().ad("1001");
        // The photo ids are copied first because the edit reorders the list of the store's own ad
        // object, which is compared afterwards.
        List<String> photos = new ArrayList<>(ad.photos);
        MyAdsJobsTest.tap(MyAdsJobsTest.row(MyAdsJobsTest.openMyAds(), MyAdListType.Active, ad.title), "Edit");
        PostAdFragment form = loaded(startNext(PostAdActivity.class));
        assertEquals(ad.title, form.mPostadFormController.mTitleView.getValue());
        assertTrue(((CompoundButton) findText(form.getView(), "Second-hand")).isChecked());
        assertEquals(2, ((ViewGroup) form.getView().findViewById(R.id.postAdPhotoList)).getChildCount());
        // Making the second photo the main one swaps the ad's two photos, as checked after
        // posting.
        editPhoto(form, 1, R.id.set_as_main);

        // A two-character title is refused when posting.
        retype(form.getView().findViewById(R.id.titleView), "Ab");
        post(form);
        assertTrue("title refused", waitUntil(() -> form.mPostadFormController.mTitleView.isError()));
        String title = unique("iPhone 7 32GB, new battery");
        retype(form.getView().findViewById(R.id.titleView), title);
        post(form);
        PostAdSuccessActivity success = startNext(PostAdSuccessActivity.class);
        // ad is the store's own object, so its title and photo order show the edit without a
        // reload.
        assertEquals(title, ad.title);
        assertEquals(photos.get(1), ad.photos.get(0));
        assertEquals(photos.get(0), ad.photos.get(1));
        assertTrue(shows(success, R.string.postad_success_edited));
        // Rated 2, the prompt shows a thank-you toast. Every activity it started is drained, and
        // none may open a market: URI.
        RateActivity rated = rate(success, 2);
        assertEquals(success.getString(R.string.ui_rate_thanks), ShadowToast.getTextOfLatestToast());
        for (Intent next; (next = shadowOf(rated).getNextStartedActivity()) != null; ) {
            assertFalse("no store page", String.valueOf(next.getData()).startsWith("market:"));
        }
    }

    /** An empty form has nothing to preview; the preview shows the ad and posts nothing. */
    @Test
    public void previewAnAd() throws Exception {
        login("ana@example.com", "secret1");
        PostAdFragment form = openForm();
        // Preview on an empty form first asks for the title, as posting does.
        tap(form.mPostadFormController.previewAdBtn);
        assertTrue("title asked for", waitUntil(() -> form.mPostadFormController.mTitleView.isError()));
        String title = unique("LED TV preview");
        fill(form, title, "Electronics", "TVs", "15000");
        tap(form.mPostadFormController.previewAdBtn);

        AdPreviewActivity preview = startNext(AdPreviewActivity.class);
        assertTrue(texts(preview).toString(), waitUntil(() -> texts(preview).contains(title)));
        // The preview shows the title, yet the store holds no ad with it.
        assertNull("a preview posts nothing", adTitled(title));
    }

    /** Past the free ads the limit screen offers the server's payment page; a paid slot publishes. */
    @Test
    public void postingPastTheFreeLimitNeedsAPaidSlot() throws Exception {
        Store.User seller = newUser();
        useUpFreeAds();
        // With the free ads used up and no paid slot, the post is stored as limited, and the
        // success screen shows the limit text and a pay button.
        seller.settings.put("paidSlots", "0");
        PostAdFragment form = openForm();
        String limited = unique("Eleventh flat");
        fill(form, limited, "Real Estate", "Apartments for Rent", "8000");
        chooseManila(form);
        post(form);
        PostAdSuccessActivity limit = startNext(PostAdSuccessActivity.class);
        assertTrue(texts(limit).toString(), shows(limit, R.string.ui_limit_text));
        // The raw status word "limited" must not appear among the screen's texts.
        assertFalse(texts(limit).contains("limited"));
        tap(limit.findViewById(R.id.limitPay));
        // The pay button passes the page in the URL extra. The page is fetched directly, and a
        // Scanner with the \A delimiter reads the whole stream as one token.
        String page = nextStarted(WebViewActivity.class).getStringExtra("URL");
        try (InputStream in = new URL(page).openStream()) {
            assertTrue(page, new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("Payments are not taken here"));
        }
        assertEquals("limited", adTitled(limited).status);

        // With one paid slot the ad is still stored as limited, but the success screen offers the
        // slot button. Using it makes the ad active and takes paidSlots from 1 to 0.
        seller.settings.put("paidSlots", "1");
        form = openForm();
        String paid = unique("Twelfth flat");
        fill(form, paid, "Real Estate", "Apartments for Rent", "8000");
        chooseManila(form);
        post(form);
        PostAdSuccessActivity slot = startNext(PostAdSuccessActivity.class);
        assertTrue(waitUntil(() -> slot.findViewById(R.id.adSlotUseButton) != null));
        assertEquals("limited", adTitled(paid).status);
        tap(slot.findViewById(R.id.adSlotUseButton));
        assertTrue("published", waitUntil(() -> "active".equals(adTitled(paid).status)));
        assertEquals("0", seller.settings.get("paidSlots"));
    }

    /** Logged out from the drawer, the form counts a guest's free ads, not those of who left. */
    @Test
    public void afterLogOutTheFormCountsAGuestsFreeAds() throws Exception {
        // Logging out ends the Facebook session too; Android starts the SDK's init provider with the process.
        Robolectric.setupContentProvider(FacebookInitProvider.class, "ph.com.ralbevo.app.FacebookInitProvider");
        login("ana@example.com", "secret1");
        // Logs out through the drawer's account menu, then waits until UserNameManager reports no
        // login before opening the form.
        AccountJobsTest.accountMenu(Robolectric.buildActivity(MainActivity.class).setup().get(), pl.velvolin.R.string.menu_logout);
        assertTrue(waitUntil(() -> !UserNameManager.isLoggedIn()));
        PostAdFragment form = openForm();
        choose(form, R.id.categoryChooser, CategoryPickActivity.class, "Mobile Phones & Tablets", "Mobile Phones");
        View slots = form.getView().findViewById(R.id.postAdSlotsInfo);
        // Once a category is chosen, the slots info must show the free-ads text formatted with 10.
        assertTrue("shown: " + form.getString(R.string.postad_free_ads_left, 10), waitUntil(() -> slots.isShown()
                && texts(slots).contains(form.getString(R.string.postad_free_ads_left, 10))));
    }

    /** The i2 client's post to an adding url ("" for a new ad) posts the ad. */
    @Test
    public void postToAddingUrlPostsTheAd() throws Exception {
        newUser();
        String title = unique("Studio near the bay");
        java.util.Map<String, String> post = new java.util.HashMap<>();
        // fields holds key and value pairs, read two at a time, and each key is sent wrapped, as
        // in data[title].
        String[] fields = {"title", title, "description", "Bright room with a view, close to shops.",
                "category_id", "401", "city_id", "11", "param_price", "7000"};
        for (int i = 0; i < fields.length; i += 2) {
            post.put("data[" + fields[i] + "]", fields[i + 1]);
        }
        // The empty adding url asks for a new ad; the returned adId must be the id of the stored
        // ad with this title.
        String adId = pl.velvolin.logic.ApiV2.getTablicaOlxService().postAd("", post).adId;
        assertEquals(adId, adTitled(title).id);
    }

    /** A guest's ad waits for the SMS code; a wrong code is refused, the right one publishes it. */
    @Test
    public void guestPostConfirmedWithSmsCode() throws Exception {
        // Android starts the manifest's providers (the SDK's init provider among them) with the
        // process; the drawer offers the Facebook connect dialog once the guest is logged in.
        Robolectric.setupContentProvider(FacebookInitProvider.class, "ph.com.ralbevo.app.FacebookInitProvider");
        PostAdFragment form = openForm();
        String title = unique("Guest house and lot");
        // The number is 1000000 plus nanoTime modulo 9000000, which always has seven digits; for
        // example, 2345678 gives 09173345678.
        String phone = "0917" + (1000000 + System.nanoTime() % 9000000);
        fill(form, title, "Real Estate", "Houses for Sale", "3000000");
        type(form.getView().findViewById(R.id.contactPersonView), "Dina Cruz");
        type(form.getView().findViewById(R.id.phoneNumberView), phone);
        chooseManila(form);
        post(form);

        GuestPostConfirmActivity confirm = startNext(GuestPostConfirmActivity.class);
        Store.Ad ad = adTitled(title);
        // A guest's ad is stored as waiting until the SMS code is confirmed.
        assertEquals("waiting", ad.status);
        String code = StubServerApp.server().lastSmsCode(phone);
        // The wrong code is the right one with its first digit changed: a leading 9 becomes 1 and
        // any other digit becomes 9, so it always differs. For example, 4821 becomes 9821.
        type(confirm.findViewById(R.id.edtConfirmationCode), (code.startsWith("9") ? "1" : "9") + code.substring(1));
        View button = findText(confirm.getWindow().getDecorView(), confirm.getString(R.string.account_confirm));
        tap(button);
        // The refusal text shows inside the code field's view tree, and the ad stays waiting.
        assertTrue("code refused as a wrong code", waitUntil(() -> findText(confirm.findViewById(R.id.edtConfirmationCode),
                confirm.getString(R.string.guest_post_invalid_code)) != null));
        assertEquals("waiting", ad.status);

        // Retyped correctly, the code makes the ad active and logs the guest in as the ad's owner.
        retype(confirm.findViewById(R.id.edtConfirmationCode), code);
        tap(button);
        startNext(PostAdSuccessActivity.class);
        assertEquals("active", ad.status);
        assertTrue(UserNameManager.isLoggedIn());
        assertEquals(ad.userId, UserNameManager.getNumericUserId());
    }
}
