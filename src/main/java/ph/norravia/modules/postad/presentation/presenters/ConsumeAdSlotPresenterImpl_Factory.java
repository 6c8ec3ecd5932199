/*
 * Builds ConsumeAdSlotPresenterImpl instances for Dagger. Each get pulls a context and a request
 * from their providers but passes the loader provider itself, so the presenter can obtain a loader
 * on every load. The asserts reject null providers only when Java assertions are enabled.
 */
package ph.norravia.modules.postad.presentation.presenters;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import ph.norravia.modules.postad.data.models.request.ConsumeAdSlotRequest;
import ph.norravia.modules.postad.domain.interactors.ConsumeAdSlotLoader;

public final class ConsumeAdSlotPresenterImpl_Factory implements Factory<ConsumeAdSlotPresenterImpl> {
  private final Provider<Context> contextProvider;
  private final Provider<ConsumeAdSlotLoader> consumeAdSlotLoaderProvider;
  private final Provider<ConsumeAdSlotRequest> requestProvider;

  public ConsumeAdSlotPresenterImpl_Factory(
      Provider<Context> contextProvider, 
      Provider<ConsumeAdSlotLoader> consumeAdSlotLoaderProvider, 
      Provider<ConsumeAdSlotRequest> requestProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert consumeAdSlotLoaderProvider != null;
    this.consumeAdSlotLoaderProvider = consumeAdSlotLoaderProvider;
    assert requestProvider != null;
    this.requestProvider = requestProvider;
  }

  @Override
  public ConsumeAdSlotPresenterImpl get() {    
    // A new presenter on every call; any sharing of the context or request depends on the
    // providers.
    return new ConsumeAdSlotPresenterImpl(
        contextProvider.get(), consumeAdSlotLoaderProvider, requestProvider.get());
  }

  /**
   * Static entry point that only wraps the three providers in a new factory.
   */
  public static Factory<ConsumeAdSlotPresenterImpl> create(
      Provider<Context> contextProvider, 
      Provider<ConsumeAdSlotLoader> consumeAdSlotLoaderProvider, 
      Provider<ConsumeAdSlotRequest> requestProvider) {    
    return new ConsumeAdSlotPresenterImpl_Factory(
        contextProvider, consumeAdSlotLoaderProvider, requestProvider);
  }
}
