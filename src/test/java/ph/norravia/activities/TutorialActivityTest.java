package ph.norravia.activities;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TutorialActivityTest {

    @Test
    public void tutorialOpensOnlyOnce() {
        Application app = RuntimeEnvironment.getApplication();
        TutorialActivity.startActivity(app);
        Intent first = shadowOf(app).getNextStartedActivity();
        assertEquals(TutorialActivity.class.getName(), first.getComponent().getClassName());

        TutorialActivity.startActivity(app);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
