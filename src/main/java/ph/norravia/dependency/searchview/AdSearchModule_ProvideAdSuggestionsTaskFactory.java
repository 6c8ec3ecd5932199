/*
 * Dagger factory that calls AdSearchModule.provideAdSuggestionsTask() on each get(), returning a
 * new task every time and throwing if the module returns null.
 */
package ph.norravia.dependency.searchview;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import pl.velvolin.logic.tasks.SuggestionsTask;

public final class AdSearchModule_ProvideAdSuggestionsTaskFactory implements Factory<SuggestionsTask> {
  private final AdSearchModule module;

  public AdSearchModule_ProvideAdSuggestionsTaskFactory(AdSearchModule module) {  
    // The assert runs only when Java assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public SuggestionsTask get() {  
    return Preconditions.checkNotNull(
        module.provideAdSuggestionsTask(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SuggestionsTask> create(AdSearchModule module) {  
    return new AdSearchModule_ProvideAdSuggestionsTaskFactory(module);
  }
}
