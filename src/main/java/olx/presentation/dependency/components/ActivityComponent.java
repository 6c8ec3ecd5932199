/*
 * Activity-scoped component built from ActivityModule on top of AppComponent. It exposes the
 * activity that the module was constructed with.
 */
package olx.presentation.dependency.components;

import android.app.Activity;

import dagger.Component;

import olx.presentation.dependency.ActivityScope;
import olx.presentation.dependency.modules.ActivityModule;

@ActivityScope
@Component(modules = ActivityModule.class, dependencies = AppComponent.class)
public interface ActivityComponent {

  Activity getActivity();
}
