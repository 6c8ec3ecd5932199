/*
 * Dagger factory for SearchViewHandler: it keeps the module and the providers for the suggestions
 * task and the adapter, and each get() passes the task provider through unchanged while wrapping
 * the adapter provider in a Lazy. The module method then builds the handler from these, and a null
 * result throws NullPointerException.
 */
package ph.norravia.dependency.searchview;

import com.lapism.searchview.SearchAdapter;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ph.norravia.adapters.searchview.SearchViewHandler;

import pl.velvolin.logic.tasks.SuggestionsTask;

public final class AdSearchModule_ProvideSearchViewHandlerFactory implements Factory<SearchViewHandler> {
  private final AdSearchModule module;
  private final Provider<SuggestionsTask> taskFactoryProvider;
  private final Provider<SearchAdapter> adapterFactoryProvider;

  public AdSearchModule_ProvideSearchViewHandlerFactory(
      AdSearchModule module, 
      Provider<SuggestionsTask> taskFactoryProvider, 
      Provider<SearchAdapter> adapterFactoryProvider) {  
    assert module != null;
    this.module = module;
    assert taskFactoryProvider != null;
    this.taskFactoryProvider = taskFactoryProvider;
    assert adapterFactoryProvider != null;
    this.adapterFactoryProvider = adapterFactoryProvider;
  }

  @Override
  public SearchViewHandler get() {  
    // DoubleCheck.lazy creates a fresh Lazy per get(), so each handler resolves the adapter at
    // most once, on its first Lazy.get().
    return Preconditions.checkNotNull(
        module.provideSearchViewHandler(taskFactoryProvider, DoubleCheck.lazy(adapterFactoryProvider)), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SearchViewHandler> create(
      AdSearchModule module, 
      Provider<SuggestionsTask> taskFactoryProvider, 
      Provider<SearchAdapter> adapterFactoryProvider) {  
    return new AdSearchModule_ProvideSearchViewHandlerFactory(module, taskFactoryProvider, adapterFactoryProvider);
  }
}
