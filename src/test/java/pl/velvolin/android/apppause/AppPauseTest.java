package pl.velvolin.android.apppause;

import android.content.res.Configuration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import pl.velvolin.R;

import static org.junit.Assert.assertEquals;

/**
 * The app counts as paused when its last visible screen stops, not when one screen replaces
 * another or a screen is recreated by a rotation; it resumes when a screen starts again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppPauseTest.App.class)
public class AppPauseTest {

    public static class App extends AbstractAppPauseApplication {
        int pauses;
        int resumes;

        @Override
        public void onCreate() {
            super.onCreate();
            setTheme(R.style.AppTheme);
        }

        @Override
        protected void onAppPause() {
            pauses++;
        }

        @Override
        protected void onAppResume() {
            resumes++;
        }
    }

    public static class Screen extends AbstractAppPauseActivity {
    }

    @Test
    public void pausesOnlyWhenTheLastScreenStops() {
        App app = (App) RuntimeEnvironment.getApplication();
        ActivityController<Screen> first = Robolectric.buildActivity(Screen.class).setup();
        ActivityController<Screen> second = Robolectric.buildActivity(Screen.class).setup();
        first.pause().stop();
        assertEquals(0, app.pauses);

        Configuration rotated = new Configuration(second.get().getResources().getConfiguration());
        rotated.orientation = Configuration.ORIENTATION_LANDSCAPE;
        second.configurationChange(rotated);
        assertEquals(0, app.pauses);

        second.pause().stop();
        assertEquals(1, app.pauses);
        assertEquals(0, app.resumes);

        first.start().resume();
        assertEquals(1, app.resumes);
        assertEquals(1, app.pauses);
    }
}
