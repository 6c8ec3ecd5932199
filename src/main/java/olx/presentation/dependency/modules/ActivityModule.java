/*
 * Holds one activity passed in at construction and supplies that same instance wherever an
 * Activity is requested.
 */
package olx.presentation.dependency.modules;

import android.app.Activity;

import dagger.Module;
import dagger.Provides;

@Module
public class ActivityModule {

  private final Activity mActivity;

  public ActivityModule(Activity pActivity) {
    mActivity = pActivity;
  }

  @Provides
  Activity provideActivity() {
    return mActivity;
  }
}
