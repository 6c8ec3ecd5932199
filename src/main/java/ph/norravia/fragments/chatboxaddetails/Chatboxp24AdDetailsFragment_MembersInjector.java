/*
 * Fills the presenter field of a Chatboxp24AdDetailsFragment from a Provider, as a Dagger
 * MembersInjector. The Provider is kept and its get() is called on every injection, so each
 * fragment receives whatever the Provider returns at that moment.
 */
package ph.norravia.fragments.chatboxaddetails;

import dagger.MembersInjector;

import javax.inject.Provider;

import ph.norravia.modules.p24.presentation.presenters.P24MessagePresenter;

public final class Chatboxp24AdDetailsFragment_MembersInjector implements MembersInjector<Chatboxp24AdDetailsFragment> {
  private final Provider<P24MessagePresenter> p24MessagePresenterProvider;

  public Chatboxp24AdDetailsFragment_MembersInjector(
      Provider<P24MessagePresenter> p24MessagePresenterProvider) {  
    assert p24MessagePresenterProvider != null;
    this.p24MessagePresenterProvider = p24MessagePresenterProvider;
  }

  public static MembersInjector<Chatboxp24AdDetailsFragment> create(
      Provider<P24MessagePresenter> p24MessagePresenterProvider) {  
    return new Chatboxp24AdDetailsFragment_MembersInjector(p24MessagePresenterProvider);
  }

  @Override
  public void injectMembers(Chatboxp24AdDetailsFragment instance) {  
    // A null fragment fails here with a clear message instead of at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.p24MessagePresenter = p24MessagePresenterProvider.get();
  }

  /**
   * Static form for callers holding only a Provider; it has no null check on the instance.
   */
  public static void injectP24MessagePresenter(Chatboxp24AdDetailsFragment instance, Provider<P24MessagePresenter> p24MessagePresenterProvider) {  
    instance.p24MessagePresenter = p24MessagePresenterProvider.get();
  }
}
