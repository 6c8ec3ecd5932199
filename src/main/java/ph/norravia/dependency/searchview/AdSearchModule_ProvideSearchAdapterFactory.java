/*
 * Dagger factory that delegates each get() to AdSearchModule.provideSearchAdapter() and throws
 * NullPointerException with the given message if the module returns null.
 */
package ph.norravia.dependency.searchview;

import com.lapism.searchview.SearchAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AdSearchModule_ProvideSearchAdapterFactory implements Factory<SearchAdapter> {
  private final AdSearchModule module;

  public AdSearchModule_ProvideSearchAdapterFactory(AdSearchModule module) {  
    // Checked only when Java assertions are enabled; otherwise a null module fails on the first
    // get().
    assert module != null;
    this.module = module;
  }

  @Override
  public SearchAdapter get() {  
    return Preconditions.checkNotNull(
        module.provideSearchAdapter(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SearchAdapter> create(AdSearchModule module) {  
    return new AdSearchModule_ProvideSearchAdapterFactory(module);
  }
}
