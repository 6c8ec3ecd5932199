package ph.norravia;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.internal.FacebookInitProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import ph.norravia.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Scanner;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import olx.presentation.data.fields.ValueParameterField;
import pl.velvolin.application.TablicaApplication;
import pl.velvolin.logic.ApiV2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: starts the stub server, points the app at it (ApiPrefs test mode,
 * written before OlxApplication.onCreate reads it), then starts the app as the launcher does (or
 * the activity named by -Dstart.activity, or the deep link -Dstart.link), prints the screen's
 * texts and writes target/start.png. The default run checks that the home feed shows the server's
 * ads.
 */
@RunWith(AppTestRunner.class)
@Config(application = StubServerApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    /**
     * The i2 client is built once per process; an earlier test may have built it for another
     * server.
     */
    @Before
    public void dropCachedClient() {
        ApiV2.invalidate();
        // Android starts the manifest's providers (the Facebook SDK's init provider among them) with the process.
        Robolectric.setupContentProvider(FacebookInitProvider.class, "ph.com.ralbevo.app.FacebookInitProvider");
    }

    @Test
    public void startsFromManifest() throws Exception {
        String activityName = System.getProperty("start.activity", "");
        String link = System.getProperty("start.link", "");
        Intent intent;
        if (!activityName.isEmpty()) {
            intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), activityName);
        } else if (!link.isEmpty()) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link))
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        } else {
            intent = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        }
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        String className = info != null ? info.activityInfo.name : intent.getComponent().getClassName();
        intent.setComponent(new ComponentName(RuntimeEnvironment.getApplication(), className));
        @SuppressWarnings("unchecked")
        Class<? extends Activity> activityClass = (Class<? extends Activity>) Class.forName(className);
        Activity activity = Robolectric.buildActivity(activityClass, intent).setup().get();
        if (!link.isEmpty()) {
            activity = followLink(activity);
        }

        boolean home = activityName.isEmpty() && link.isEmpty();
        List<String> serverTitles = home ? serverAdTitles() : new ArrayList<String>();
        Set<String> texts = new LinkedHashSet<>();
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            texts.clear();
            collectTexts(activity.getWindow().getDecorView(), texts);
            if (!home || containsAny(texts, serverTitles)) {
                break;
            }
            Thread.sleep(100);
        }

        System.out.println("Started " + className + (link.isEmpty() ? "" : " with " + link + ", showing "
                + activity.getClass().getName()) + "; the screen shows:");
        for (String text : texts) {
            System.out.println("  " + text);
        }
        File png = writePng(activity.getWindow().getDecorView(), new File("target/start.png"));
        System.out.println("Window written to " + png.getAbsolutePath());

        if (home) {
            assertFalse("the server lists ads", serverTitles.isEmpty());
            assertTrue("the home feed shows the server's ads: " + texts, containsAny(texts, serverTitles));
        }
    }

    /** Started in a new process, the app's search fields hold the currencies with the default one chosen. */
    @Test
    public void searchFieldsHoldTheDefaultCurrency() throws Exception {
        // As in a new process: no parameters and no bus listeners yet; then the app starts.
        java.lang.reflect.Field parameters = TablicaApplication.class.getDeclaredField("parametersController");
        java.lang.reflect.Field bus = de.greenrobot.event.EventBus.class.getDeclaredField("defaultInstance");
        parameters.setAccessible(true);
        bus.setAccessible(true);
        parameters.set(null, null);
        bus.set(null, null);
        RuntimeEnvironment.getApplication().onCreate();
        ValueParameterField currency = (ValueParameterField) TablicaApplication.getCurrentParametersController().get("currency");
        assertEquals("\u20b1", currency.values.vals.get("PHP"));
        assertEquals("PHP", currency.value.get(0));
    }

    /**
     * A deep link is handled by opening the screen it names, first of the screens the launcher
     * starts; a screen that hands on at once (and finishes) is followed to the next one.
     */
    private static Activity followLink(Activity activity) throws Exception {
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = null;
            for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
                next = started; // most recent first, so the last one read was started first
            }
            if (next == null || next.getComponent() == null) {
                break;
            }
            @SuppressWarnings("unchecked")
            Class<? extends Activity> nextClass = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            activity = Robolectric.buildActivity(nextClass, next).setup().get();
            if (!activity.isFinishing()) {
                break;
            }
        }
        return activity;
    }

    private static boolean containsAny(Set<String> texts, List<String> titles) {
        for (String title : titles) {
            if (texts.contains(title)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Titles of the server's first page of ads, read the way the server answers the app.
     */
    private static List<String> serverAdTitles() throws Exception {
        List<String> titles = new ArrayList<>();
        try (InputStream in = new URL(StubServerApp.server().url() + "i2/ads/?json=1").openStream();
             Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            Matcher m = Pattern.compile("\"title\"\\s*:\\s*\"([^\"]+)\"").matcher(scanner.hasNext() ? scanner.next() : "");
            while (m.find()) {
                titles.add(m.group(1));
            }
        }
        return titles;
    }

    private static void collectTexts(View view, Set<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    private static File writePng(View root, File file) throws Exception {
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
