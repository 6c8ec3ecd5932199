/*
 * Gives Dagger the Context that an AppModule provides. Each get() calls provideAppContext() again,
 * and a null result stops with a NullPointerException carrying the message below.
 */
package olx.presentation.dependency.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideAppContextFactory implements Factory<Context> {
  private final AppModule module;

  public AppModule_ProvideAppContextFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Context get() {
    return Preconditions.checkNotNull(
        module.provideAppContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that builds the factory. It does the same as calling the constructor
   * directly.
   */
  public static Factory<Context> create(AppModule module) {
    return new AppModule_ProvideAppContextFactory(module);
  }
}
