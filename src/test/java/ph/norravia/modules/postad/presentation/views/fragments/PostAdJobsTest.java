package ph.norravia.modules.postad.presentation.views.fragments;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ph.norravia.Screens.newUser;
import static ph.norravia.Screens.nextStarted;
import static ph.norravia.Screens.postOwnAd;
import static ph.norravia.Screens.startNext;
import static ph.norravia.Screens.useUpFreeAds;
import static ph.norravia.Screens.login;
import static ph.norravia.Screens.texts;
import static ph.norravia.Screens.waitUntil;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.facebook.internal.FacebookInitProvider;

import olx.presentation.widgets.inputs.InputTextEdit;
import ph.com.ralbevo.app.R;
import ph.norravia.AppTestRunner;
import ph.norravia.StubServerApp;
import ph.norravia.activities.MainActivity;
import ph.norravia.modules.postad.presentation.views.activities.AdPreviewActivity;
import ph.norravia.modules.postad.presentation.views.activities.GuestPostConfirmActivity;
import ph.norravia.modules.postad.presentation.views.activities.PostAdActivity;
import ph.norravia.modules.postad.presentation.views.activities.PostAdBootloaderActivity;
import ph.norravia.modules.postad.presentation.views.activities.PostAdSuccessActivity;
import pl.velvolin.activities.LocationChooserActivity;
import pl.velvolin.activities.NewAdPhotosActivity;
import pl.velvolin.activities.PhotoChooseActivity;
import pl.velvolin.activities.pick.CategoryPickActivity;
import pl.velvolin.application.TablicaApplication;
import pl.velvolin.data.category.SimpleCategory;
import pl.velvolin.data.location.City;
import pl.velvolin.data.location.LocationResult;
import pl.velvolin.helpers.managers.UserNameManager;
import pl.velvolin.logic.Categories;
import stubserver.Store;

/**
 * Posting (jobs 20-25) on the post-ad screens against the stub server: a new ad, its photos (one
 * turned on the photo screen), an edit, the preview, the screens after posting, and a guest's post confirmed with the SMS code.
 */
@RunWith(AppTestRunner.class)
@Config(application = StubServerApp.class)
public class PostAdJobsTest {

    @Before
    public void loggedOut() {
        TablicaApplication.getCookieManager().getCookieStore().removeAll();
    }

    /** Opens the form as olx://postad does from the launcher and waits until it has loaded. */
    private static PostAdFragment openForm() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("olx://postad/?referrer=menu"))
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        Robolectric.buildActivity(MainActivity.class, link).setup();
        startNext(PostAdBootloaderActivity.class);
        return loaded(startNext(PostAdActivity.class));
    }

    private static PostAdFragment loaded(PostAdActivity activity) throws Exception {
        final PostAdFragment form = (PostAdFragment) activity.getSupportFragmentManager().findFragmentByTag("BASE_FRAGMENT_TAG");
        assertTrue("the form loads", waitUntil(() -> form.getView().findViewById(R.id.postAdForm).getVisibility() == View.VISIBLE));
        return form;
    }

    /** Fills the form as a user does: texts, the category from the picker, the price. */
    private static void fill(PostAdFragment form, String title, String price) throws Exception {
        form.mPostadFormController.mTitleView.setValue(title);
        form.mPostadFormController.mDescriptionView.setValue("Clean and ready to move in, near the train.");
        form.mPostadFormController.mCategoryView.findViewById(R.id.chooserBtn).performClick();
        Intent result = new Intent().putExtra(CategoryPickActivity.RESULT_KEY_CATEGORY,
                new SimpleCategory(Categories.findCategory(form.getContext(), "401")));
        shadowOf(form.getActivity()).receiveResult(nextStarted(CategoryPickActivity.class), Activity.RESULT_OK, result);
        assertTrue(waitUntil(() -> form.mDependantParametersController.getFormField("param_price") != null));
        form.mDependantParametersController.getFormField("param_price").setValue(price);
    }

    /** Picks Manila on the location chooser the form opens. */
    private static void chooseManila(PostAdFragment form) throws Exception {
        form.mPostadFormController.mLocationView.findViewById(R.id.chooserBtn).performClick();
        City manila = new City();
        manila.setCityId("11");
        manila.setRegionId("1");
        manila.setName("Manila");
        shadowOf(form.getActivity()).receiveResult(nextStarted(LocationChooserActivity.class), Activity.RESULT_OK,
                new Intent().putExtra(LocationChooserActivity.RESULT_LOCATION_OBJECT, (Parcelable) new LocationResult(manila)));
    }

    private static String unique(String title) {
        return title + " " + System.nanoTime() % 1000000;
    }

    private static Store.Ad adTitled(String title) {
        for (Store.Ad ad : StubServerApp.server().ads()) {
            if (title.equals(ad.title)) {
                return ad;
            }
        }
        return null;
    }

    private static boolean shows(Activity activity, int text) throws Exception {
        return waitUntil(() -> texts(activity).contains(activity.getString(text)));
    }

    @Test
    public void postAnAd() throws Exception {
        login("ana@example.com", "secret1");
        PostAdFragment form = openForm();
        String title = unique("Studio unit in Malate");
        fill(form, title, "9500");
        form.mPostadFormController.postAdBtn.performClick();

        PostAdSuccessActivity success = startNext(PostAdSuccessActivity.class);
        Store.Ad ad = adTitled(title);
        assertEquals(StubServerApp.server().user("ana@example.com").id, ad.userId);
        assertEquals(Long.valueOf(9500), ad.price);
        assertEquals("11", ad.cityId);
        assertEquals("active", ad.status);
        assertTrue(shows(success, R.string.menu_post_new_ad));
    }

    @Test
    public void formErrorsKeepTheAdUnposted() throws Exception {
        login("ana@example.com", "secret1");
        PostAdFragment form = openForm();
        form.mPostadFormController.mTitleView.setValue("Ab");
        form.mPostadFormController.postAdBtn.performClick();
        assertTrue(waitUntil(() -> form.mPostadFormController.mTitleView.isError()));
        assertTrue(form.mPostadFormController.submitContainer.getVisibility() == View.VISIBLE);
        assertNull(adTitled("Ab"));
        assertFalse(form.getActivity().isFinishing());
    }

    @Test
    public void postingPastTheFreeLimitNeedsAPaidSlot() throws Exception {
        Store.User seller = newUser();
        useUpFreeAds();
        seller.settings.put("paidSlots", "0");
        PostAdFragment form = openForm();
        String limited = unique("Eleventh flat");
        fill(form, limited, "8000");
        chooseManila(form);
        form.mPostadFormController.postAdBtn.performClick();
        PostAdSuccessActivity limit = startNext(PostAdSuccessActivity.class);
        assertTrue(waitUntil(() -> limit.findViewById(R.id.limitPay) != null));
        assertEquals("limited", adTitled(limited).status);

        seller.settings.put("paidSlots", "1");
        form = openForm();
        String paid = unique("Twelfth flat");
        fill(form, paid, "8000");
        chooseManila(form);
        form.mPostadFormController.postAdBtn.performClick();
        PostAdSuccessActivity slot = startNext(PostAdSuccessActivity.class);
        assertTrue(waitUntil(() -> slot.findViewById(R.id.adSlotUseButton) != null));
        assertEquals("limited", adTitled(paid).status);
        slot.findViewById(R.id.adSlotUseButton).performClick();
        assertTrue("published", waitUntil(() -> "active".equals(adTitled(paid).status)));
        assertEquals("0", seller.settings.get("paidSlots"));
    }

    @Test
    public void adPhotos() throws Exception {
        login("ana@example.com", "secret1");
        PostAdFragment form = openForm();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        byte[][] jpegs = new byte[2][];
        for (int i = 0; i < 2; i++) {
            File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "chosen" + i + ".jpg");
            ImageIO.write(new BufferedImage(8 + i, 8, BufferedImage.TYPE_INT_RGB), "jpg", photo);
            jpegs[i] = Files.readAllBytes(photo.toPath());
            form.getView().findViewById(R.id.postAdAddPhoto).performClick();
            shadowOf(form.getActivity()).receiveResult(nextStarted(PhotoChooseActivity.class), Activity.RESULT_OK,
                    new Intent().putExtra(PhotoChooseActivity.RESULT_IMAGE_PATH, photo.getPath()));
        }
        PostAdPhotoFragment photos = (PostAdPhotoFragment) form.getChildFragmentManager().findFragmentByTag(PostAdFragment.TAG_PHOTOS);
        assertTrue("uploaded", waitUntil(() -> photos.getPhotos().size() == 2));

        // The second photo, turned and made the main one.
        ((ViewGroup) form.getView().findViewById(R.id.postAdPhotoList)).getChildAt(1).performClick();
        Intent opened = nextStarted(NewAdPhotosActivity.class);
        NewAdPhotosActivity editor = Robolectric.buildActivity(NewAdPhotosActivity.class, opened).setup().get();
        editor.findViewById(R.id.rotate).performClick();
        editor.findViewById(R.id.set_as_main).performClick();
        editor.onBackPressed();
        shadowOf(form.getActivity()).receiveResult(opened, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());

        String title = unique("Loft with a photo");
        fill(form, title, "12000");
        form.mPostadFormController.postAdBtn.performClick();
        nextStarted(PostAdSuccessActivity.class);
        Store.Ad ad = adTitled(title);
        assertEquals(2, ad.photos.size());
        assertArrayEquals(jpegs[1], StubServerApp.server().store().images.get(ad.photos.get(0)));
        assertArrayEquals("90".getBytes("UTF-8"), StubServerApp.server().store().images.get(ad.photos.get(0) + ":rotation"));
        assertArrayEquals(jpegs[0], StubServerApp.server().store().images.get(ad.photos.get(1)));
    }

    @Test
    public void editAnAd() throws Exception {
        login("ana@example.com", "secret1");
        String id = postOwnAd(unique("Room for rent"));
        String editUrl = StubServerApp.server().url() + "i2/adding/edit/" + id + "/?json=1";
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), PostAdActivity.class).putExtra(PostAdActivity.DATA_URL, editUrl);
        PostAdFragment form = loaded(Robolectric.buildActivity(PostAdActivity.class, edit).setup().get());
        assertEquals(StubServerApp.server().ad(id).title, form.mPostadFormController.mTitleView.getValue());

        String title = unique("Room for rent, now furnished");
        form.mPostadFormController.mTitleView.setValue(title);
        form.mPostadFormController.postAdBtn.performClick();
        PostAdSuccessActivity success = startNext(PostAdSuccessActivity.class);
        assertEquals(title, StubServerApp.server().ad(id).title);
        assertTrue(shows(success, R.string.ad_details_edit_ad));
    }

    @Test
    public void previewAnAd() throws Exception {
        login("ana@example.com", "secret1");
        PostAdFragment form = openForm();
        String title = unique("Condo preview");
        fill(form, title, "15000");
        form.mPostadFormController.previewAdBtn.performClick();

        AdPreviewActivity preview = startNext(AdPreviewActivity.class);
        assertTrue(texts(preview).toString(), waitUntil(() -> texts(preview).contains(title)));
        assertNull("a preview posts nothing", adTitled(title));
    }

    @Test
    public void guestPostConfirmedWithSmsCode() throws Exception {
        // Android starts the manifest's providers (the SDK's init provider among them) with the
        // process; the drawer offers the Facebook connect dialog once the guest is logged in.
        Robolectric.setupContentProvider(FacebookInitProvider.class, "ph.com.ralbevo.app.FacebookInitProvider");
        PostAdFragment form = openForm();
        String title = unique("Guest bedspace");
        String phone = "0917" + (1000000 + System.nanoTime() % 9000000);
        fill(form, title, "3000");
        form.mPostadFormController.mContactPersonView.setValue("Dina Cruz");
        form.mPostadFormController.mPhoneNumberView.setValue(phone);
        chooseManila(form);
        form.mPostadFormController.postAdBtn.performClick();

        GuestPostConfirmActivity confirm = startNext(GuestPostConfirmActivity.class);
        Store.Ad ad = adTitled(title);
        assertEquals("waiting", ad.status);
        InputTextEdit code = (InputTextEdit) confirm.findViewById(R.id.edtConfirmationCode);
        code.setValue(StubServerApp.server().lastSmsCode(phone));
        confirm.findViewById(R.id.btnConfirm).performClick();

        startNext(PostAdSuccessActivity.class);
        assertEquals("active", ad.status);
        assertTrue(UserNameManager.isLoggedIn());
        assertEquals(ad.userId, UserNameManager.getNumericUserId());
    }
}
