/*
 * Supplies the application as the Context binding and builds the ActivityCallback by reflection
 * from a class chosen at construction. Any application that is not an InjectableApplication is
 * rejected up front with IllegalStateException.
 */
package olx.presentation.dependency.modules;

import android.app.Application;
import android.content.Context;

import dagger.Module;
import dagger.Provides;

import olx.presentation.ActivityCallback;
import olx.presentation.ActivityCallbacks;
import olx.presentation.InjectableApplication;

@Module
public class AppModule {

  private final Application mApplication;
  private final Class<? extends ActivityCallback> mActivityCallbacksClaz;


  public AppModule(Application pApplication) {
    // With no class given, provideActivityCallbacks always falls back to the empty callback,
    // because newInstance on a null reference throws, and that exception is caught.
    this(pApplication, null);
  }

  public AppModule(Application pApplication, Class<? extends ActivityCallback> pActivityCallbacksClaz) {
    if (!(pApplication instanceof InjectableApplication)) {
      throw new IllegalStateException("Application instance must be an instance of InjectableApplication");
    }
    mApplication = pApplication;
    mActivityCallbacksClaz = pActivityCallbacksClaz;
  }

  @Provides
  Context provideAppContext() {
    return mApplication;
  }

  @Provides
  ActivityCallback provideActivityCallbacks() {
    ActivityCallback activityCallback;
    // Each call creates a fresh instance, which needs an accessible no-argument constructor. Any
    // failure is caught and replaced by the empty callback from ActivityCallbacks.
    try {
      activityCallback = mActivityCallbacksClaz.newInstance();
    } catch (Exception e) {
      activityCallback = ActivityCallbacks.createEmptyActivityCallback();
    }
    return activityCallback;
  }
}
