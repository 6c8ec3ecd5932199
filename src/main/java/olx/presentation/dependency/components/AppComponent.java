/*
 * Singleton root component backed by AppModule. It injects BaseActivity instances and exposes the
 * activity callback and the application context to components that depend on it, such as
 * ActivityComponent.
 */
package olx.presentation.dependency.components;

import android.content.Context;

import dagger.Component;

import javax.inject.Singleton;

import olx.presentation.ActivityCallback;
import olx.presentation.BaseActivity;
import olx.presentation.dependency.modules.AppModule;

@Singleton
@Component(modules = AppModule.class)
public interface AppComponent {

  void inject(BaseActivity pActivity);

  ActivityCallback activityCallbacks();

  Context context();
}
