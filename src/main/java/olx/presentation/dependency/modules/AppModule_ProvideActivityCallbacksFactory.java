/*
 * Hands out the module's ActivityCallback on each get call by delegating to
 * provideActivityCallbacks. A null result is rejected by Preconditions.checkNotNull, which throws
 * a NullPointerException with the given message.
 */
package olx.presentation.dependency.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import olx.presentation.ActivityCallback;

public final class AppModule_ProvideActivityCallbacksFactory implements Factory<ActivityCallback> {
  private final AppModule module;

  public AppModule_ProvideActivityCallbacksFactory(AppModule module) {
    // The assert runs only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public ActivityCallback get() {
    return Preconditions.checkNotNull(
        module.provideActivityCallbacks(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that builds the same factory as the constructor.
   */
  public static Factory<ActivityCallback> create(AppModule module) {
    return new AppModule_ProvideActivityCallbacksFactory(module);
  }
}
