/*
 * Builds the registration feature's object graph. A Builder collects the modules and the app
 * component, build() checks them, and initialize() links the providers so that each dependency is
 * pulled from the ones it needs. Each call to plusRegistration or plusConfirmRegistration creates
 * an inner child graph that adds activity-level providers. These child graphs reuse this
 * component's context, registration service, validators, event bus and SMS listener providers.
 * Their inject methods fill a fragment's fields. The presenter chain (loader, repository, data
 * store factory, cloud data store and mapper) is built lazily on first use and cached per child
 * instance.
 */
package olx.modules.registration.dependency.component;

import android.app.Activity;
import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

import olx.data.net.ApiModule;
import olx.data.net.ApiModule_ProvideApiRestAdapterFactory;
import olx.data.repository.datasource.DataStore;
import olx.data.responses.mappers.ApiToDataMapper;
import olx.modules.registration.data.contracts.RegistrationService;
import olx.modules.registration.data.databases.LoginInfoDataSource;
import olx.modules.registration.data.databases.LoginInfoDataSource_Factory;
import olx.modules.registration.data.datasource.LoginDataStoreFactory;
import olx.modules.registration.data.datasource.LoginDataStoreFactory_Factory;
import olx.modules.registration.data.datasource.RegistrationDataStoreFactory;
import olx.modules.registration.data.datasource.RegistrationDataStoreFactory_Factory;
import olx.modules.registration.data.models.request.LoginRequestModel;
import olx.modules.registration.data.models.request.LoginRequestModel_Factory;
import olx.modules.registration.data.models.request.RegistrationRequestModel;
import olx.modules.registration.data.models.request.RegistrationRequestModel_Factory;
import olx.modules.registration.dependency.module.ConfirmRegistrationActivityModule;
import olx.modules.registration.dependency.module.ConfirmRegistrationActivityModule_ProvideConfirmRegistrationLoaderFactory;
import olx.modules.registration.dependency.module.ConfirmRegistrationActivityModule_ProvideConfirmRegistrationPresenterImplFactory;
import olx.modules.registration.dependency.module.ConfirmRegistrationActivityModule_ProvideConfirmRegistrationRepositoryFactory;
import olx.modules.registration.dependency.module.ConfirmRegistrationActivityModule_ProvideLoginCloudDataStoreFactory;
import olx.modules.registration.dependency.module.ConfirmRegistrationActivityModule_ProvideLoginDataMapperFactory;
import olx.modules.registration.dependency.module.RegistrationActivityModule;
import olx.modules.registration.dependency.module.RegistrationActivityModule_ProvideRegisterLoaderFactory;
import olx.modules.registration.dependency.module.RegistrationActivityModule_ProvideRegisterPresenterImplFactory;
import olx.modules.registration.dependency.module.RegistrationActivityModule_ProvideRegisterRepositoryFactory;
import olx.modules.registration.dependency.module.RegistrationActivityModule_ProvideRegistrationCloudDataStoreFactory;
import olx.modules.registration.dependency.module.RegistrationActivityModule_ProvideRegistrationDataMapperFactory;
import olx.modules.registration.dependency.module.RegistrationActivityModule_ProvideResendRegisterPresenterImplFactory;
import olx.modules.registration.dependency.module.RegistrationModule;
import olx.modules.registration.dependency.module.RegistrationModule_ProvideRegistrationServiceFactory;
import olx.modules.registration.dependency.module.RegistrationModule_ProvideSmsCodeListenerFactory;
import olx.modules.registration.domain.interactors.LoginLoader;
import olx.modules.registration.domain.interactors.RegisterLoader;
import olx.modules.registration.domain.repository.LoginRepository;
import olx.modules.registration.domain.repository.RegisterRepository;
import olx.modules.registration.presentation.listeners.SmsCodeListener;
import olx.modules.registration.presentation.presenter.ConfirmRegistrationPresenter;
import olx.modules.registration.presentation.presenter.RegistrationPresenter;
import olx.modules.registration.presentation.presenter.ResendRegistrationPresenter;
import olx.modules.registration.presentation.view.ConfirmRegistrationFragment;
import olx.modules.registration.presentation.view.ConfirmRegistrationFragment_MembersInjector;
import olx.modules.registration.presentation.view.RegisterFragment;
import olx.modules.registration.presentation.view.RegisterFragment_MembersInjector;
import olx.presentation.dependency.components.AppComponent;
import olx.presentation.dependency.modules.ActivityModule;
import olx.presentation.dependency.modules.ActivityModule_ProvideActivityFactory;
import olx.presentation.dependency.modules.EventBusModule;
import olx.presentation.dependency.modules.EventBusModule_ProvideEventBusFactory;
import olx.presentation.dependency.modules.ValidationModule;
import olx.presentation.dependency.modules.ValidationModule_ProvideFieldValidatorsFactory;
import olx.presentation.validator.FieldValidators;

import retrofit.RestAdapter;

public final class DaggerRegistrationComponent implements RegistrationComponent {
  /**
   * Not cached itself; in this component it is only passed to the cached registration service
   * factory, so it is asked for when that service is first built.
   */
  private Provider<RestAdapter> provideApiRestAdapterProvider;
  /**
   * Never cached here: every get() calls AppComponent.context() again, so callers see whatever the
   * app component returns at that moment.
   */
  private Provider<Context> contextProvider;
  /**
   * Cached for the component's life, so the cloud data stores in every child graph of this
   * component share one registration service.
   */
  private Provider<RegistrationService> provideRegistrationServiceProvider;
  private Provider<FieldValidators> provideFieldValidatorsProvider;
  /**
   * Cached, so every confirm-registration presenter built by any child graph of this component
   * receives the same bus.
   */
  private Provider<EventBus> provideEventBusProvider;
  /**
   * Uncached, so RegistrationModule is asked again for a listener on each confirm fragment
   * injection.
   */
  private Provider<SmsCodeListener> provideSmsCodeListenerProvider;
  
  /**
   * Private so instances come only from Builder.build(), which has already checked the required
   * modules; the assert only runs when assertions are enabled.
   */
  private DaggerRegistrationComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }
  
  public static Builder builder() {  
    return new Builder();
  }
  

  /**
   * Order matters here: each create() keeps the provider objects passed to it, so a provider must
   * be assigned before any line that uses it. Otherwise a null would be kept and fail on the first
   * get().
   */
  private void initialize(final Builder builder) {  
    // Reads the app component once; each get() calls context() and turns a null result into a
    // NullPointerException with the message below instead of passing null on to the data store
    // factories.
    this.contextProvider = new Factory<Context>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public Context get() {    
        return Preconditions.checkNotNull(
        		appComponent.context(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.provideApiRestAdapterProvider = ApiModule_ProvideApiRestAdapterFactory.create(builder.apiModule);
    // DoubleCheck keeps the first service built and returns it on later calls, so the rest adapter
    // provider is only consulted when that first service is created.
    this.provideRegistrationServiceProvider = DoubleCheck.provider(RegistrationModule_ProvideRegistrationServiceFactory.create(builder.registrationModule, provideApiRestAdapterProvider));
    this.provideFieldValidatorsProvider = DoubleCheck.provider(ValidationModule_ProvideFieldValidatorsFactory.create(builder.validationModule));
    this.provideEventBusProvider = DoubleCheck.provider(EventBusModule_ProvideEventBusFactory.create(builder.eventBusModule));
    this.provideSmsCodeListenerProvider = RegistrationModule_ProvideSmsCodeListenerFactory.create(builder.registrationModule);
  }
  
  /**
   * Each call builds a fresh child graph with its own caches, so two registration screens never
   * share a presenter or repository, while both reuse this component's cached service and
   * validators.
   */
  @Override
  public RegistrationActivityComponent plusRegistration(ActivityModule activityModule) {  
    return new RegistrationActivityComponentImpl(activityModule);
  }
  
  /**
   * Builds a separate graph that contains its own register chain for the resend presenter; that
   * chain is not shared with any child graph made by plusRegistration.
   */
  @Override
  public ConfirmRegistrationActivityComponent plusConfirmRegistration(ActivityModule activityModule) {  
    return new ConfirmRegistrationActivityComponentImpl(activityModule);
  }
  
  /**
   * Collects modules through chained setters; each setter throws a NullPointerException on null,
   * so a field is null only when its setter was never called.
   */
  public static final class Builder {
    private ApiModule apiModule;
    private EventBusModule eventBusModule;
    private ValidationModule validationModule;
    private RegistrationModule registrationModule;
    private AppComponent appComponent;
    
    private Builder() {  
    }
    
  
    /**
     * Example: a builder given apiModule, registrationModule, validationModule and appComponent
     * succeeds with a default EventBusModule, while leaving out validationModule throws
     * IllegalStateException naming that class. Calling build() twice gives two components that
     * share the module objects but keep separate caches.
     */
    public RegistrationComponent build() {  
      if (apiModule == null) {
        throw new IllegalStateException(ApiModule.class.getCanonicalName() + " must be set");
      }
      if (registrationModule == null) {
        throw new IllegalStateException(RegistrationModule.class.getCanonicalName() + " must be set");
      }
      if (validationModule == null) {
        throw new IllegalStateException(ValidationModule.class.getCanonicalName() + " must be set");
      }
      // The only optional part: when it is not supplied, the event bus module is made here with
      // its no-argument constructor.
      if (eventBusModule == null) {
        this.eventBusModule = new EventBusModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerRegistrationComponent(this);
    }
    
  
    public Builder apiModule(ApiModule apiModule) {  
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }
    
  
    public Builder eventBusModule(EventBusModule eventBusModule) {  
      this.eventBusModule = Preconditions.checkNotNull(eventBusModule);
      return this;
    }
    
  
    public Builder validationModule(ValidationModule validationModule) {  
      this.validationModule = Preconditions.checkNotNull(validationModule);
      return this;
    }
    
  
    public Builder registrationModule(RegistrationModule registrationModule) {  
      this.registrationModule = Preconditions.checkNotNull(registrationModule);
      return this;
    }
    
  
    public Builder appComponent(AppComponent appComponent) {  
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
  
  /**
   * Child graph for the registration screen. Its scoped caches live in this instance's DoubleCheck
   * providers, and it reads the enclosing component's provider fields directly.
   */
  private final class RegistrationActivityComponentImpl implements RegistrationActivityComponent {
    private final ActivityModule activityModule;
    private final RegistrationActivityModule registrationActivityModule;
  
    private Provider<Activity> provideActivityProvider;
    private Provider<ApiToDataMapper> provideRegistrationDataMapperProvider;
    private Provider<DataStore> provideRegistrationCloudDataStoreProvider;
    private Provider<RegistrationDataStoreFactory> registrationDataStoreFactoryProvider;
    private Provider<RegisterRepository> provideRegisterRepositoryProvider;
    private Provider<RegisterLoader> provideRegisterLoaderProvider;
    private Provider<RegistrationPresenter> provideRegisterPresenterImplProvider;
    private Provider<RegistrationRequestModel> registrationRequestModelProvider;
    private MembersInjector<RegisterFragment> registerFragmentMembersInjector;
    
    private RegistrationActivityComponentImpl(ActivityModule activityModule) {  
      this.activityModule = Preconditions.checkNotNull(activityModule);
      // The activity module is not supplied by the caller; each child graph creates its own.
      this.registrationActivityModule = new RegistrationActivityModule();
      initialize();
    }
  	
    @SuppressWarnings("unchecked")
    private void initialize() {  
      // Uncached, but only consumed when the cached loader below is first built.
      this.provideActivityProvider = ActivityModule_ProvideActivityFactory.create(activityModule);
      this.provideRegistrationDataMapperProvider = DoubleCheck.provider(RegistrationActivityModule_ProvideRegistrationDataMapperFactory.create(registrationActivityModule));
      // Combines the outer component's cached registration service with this graph's cached
      // mapper.
      this.provideRegistrationCloudDataStoreProvider = DoubleCheck.provider(RegistrationActivityModule_ProvideRegistrationCloudDataStoreFactory.create(registrationActivityModule, provideRegistrationServiceProvider, provideRegistrationDataMapperProvider));
      // The no-op members injector means no fields are injected after construction. This provider
      // is not cached, but it is only read by the cached repository below, so one factory is made
      // per child graph.
      this.registrationDataStoreFactoryProvider = RegistrationDataStoreFactory_Factory.create(MembersInjectors.<RegistrationDataStoreFactory>noOp(), DaggerRegistrationComponent.this.contextProvider, provideRegistrationCloudDataStoreProvider);
      this.provideRegisterRepositoryProvider = DoubleCheck.provider(RegistrationActivityModule_ProvideRegisterRepositoryFactory.create(registrationActivityModule, registrationDataStoreFactoryProvider));
      // The first get() here builds the repository, data store factory, cloud store and mapper in
      // turn, and later calls reuse the cached loader.
      this.provideRegisterLoaderProvider = DoubleCheck.provider(RegistrationActivityModule_ProvideRegisterLoaderFactory.create(registrationActivityModule, provideActivityProvider, provideRegisterRepositoryProvider));
      this.provideRegisterPresenterImplProvider = DoubleCheck.provider(RegistrationActivityModule_ProvideRegisterPresenterImplFactory.create(registrationActivityModule, provideRegisterLoaderProvider));
      // Uncached, so each injection gets its own request model instead of a shared one.
      this.registrationRequestModelProvider = RegistrationRequestModel_Factory.create(MembersInjectors.<RegistrationRequestModel>noOp());
      // Ties the cached presenter, the outer component's cached validators and the uncached
      // request model to the fragment's fields.
      this.registerFragmentMembersInjector = RegisterFragment_MembersInjector.create(provideRegisterPresenterImplProvider, DaggerRegistrationComponent.this.provideFieldValidatorsProvider, registrationRequestModelProvider);
    }
  
  
    @Override
    public void inject(RegisterFragment registerFragment) {  
      // Example: injecting two fragments through the same child graph gives them one presenter and
      // validator set but two separate request models.
      registerFragmentMembersInjector.injectMembers(registerFragment);
    }
    
  }
  /**
   * Child graph for the confirm screen. The first block repeats the registration chain to feed the
   * resend presenter, and the second builds the login chain used to confirm.
   */
  private final class ConfirmRegistrationActivityComponentImpl implements ConfirmRegistrationActivityComponent {
    private final ActivityModule activityModule;
    private final RegistrationActivityModule registrationActivityModule;
    private final ConfirmRegistrationActivityModule confirmRegistrationActivityModule;
  
    private Provider<Activity> provideActivityProvider;
    private Provider<ApiToDataMapper> provideRegistrationDataMapperProvider;
    private Provider<DataStore> provideRegistrationCloudDataStoreProvider;
    private Provider<RegistrationDataStoreFactory> registrationDataStoreFactoryProvider;
    private Provider<RegisterRepository> provideRegisterRepositoryProvider;
    private Provider<RegisterLoader> provideRegisterLoaderProvider;
    private Provider<ResendRegistrationPresenter> provideResendRegisterPresenterImplProvider;
    private Provider<ApiToDataMapper> provideLoginDataMapperProvider;
    private Provider<LoginInfoDataSource> loginInfoDataSourceProvider;
    private Provider<DataStore> provideLoginCloudDataStoreProvider;
    private Provider<LoginDataStoreFactory> loginDataStoreFactoryProvider;
    private Provider<LoginRepository> provideConfirmRegistrationRepositoryProvider;
    private Provider<LoginLoader> provideConfirmRegistrationLoaderProvider;
    private Provider<ConfirmRegistrationPresenter> provideConfirmRegistrationPresenterImplProvider;
    private Provider<LoginRequestModel> loginRequestModelProvider;
    private MembersInjector<ConfirmRegistrationFragment> confirmRegistrationFragmentMembersInjector;
    
    private ConfirmRegistrationActivityComponentImpl(ActivityModule activityModule) {  
      this.activityModule = Preconditions.checkNotNull(activityModule);
      // Both activity modules are created here instead of being passed in, the same as in the
      // registration child graph.
      this.registrationActivityModule = new RegistrationActivityModule();
      this.confirmRegistrationActivityModule = new ConfirmRegistrationActivityModule();
      initialize();
    }
    
    @SuppressWarnings("unchecked")
    private void initialize() {  
      this.provideActivityProvider = ActivityModule_ProvideActivityFactory.create(activityModule);
      this.provideRegistrationDataMapperProvider = DoubleCheck.provider(RegistrationActivityModule_ProvideRegistrationDataMapperFactory.create(registrationActivityModule));
      this.provideRegistrationCloudDataStoreProvider = DoubleCheck.provider(RegistrationActivityModule_ProvideRegistrationCloudDataStoreFactory.create(registrationActivityModule, provideRegistrationServiceProvider, provideRegistrationDataMapperProvider));
      this.registrationDataStoreFactoryProvider = RegistrationDataStoreFactory_Factory.create(MembersInjectors.<RegistrationDataStoreFactory>noOp(), DaggerRegistrationComponent.this.contextProvider, provideRegistrationCloudDataStoreProvider);
      this.provideRegisterRepositoryProvider = DoubleCheck.provider(RegistrationActivityModule_ProvideRegisterRepositoryFactory.create(registrationActivityModule, registrationDataStoreFactoryProvider));
      this.provideRegisterLoaderProvider = DoubleCheck.provider(RegistrationActivityModule_ProvideRegisterLoaderFactory.create(registrationActivityModule, provideActivityProvider, provideRegisterRepositoryProvider));
      // The resend presenter depends only on this graph's cached register loader.
      this.provideResendRegisterPresenterImplProvider = DoubleCheck.provider(RegistrationActivityModule_ProvideResendRegisterPresenterImplFactory.create(registrationActivityModule, provideRegisterLoaderProvider));
      this.provideLoginDataMapperProvider = DoubleCheck.provider(ConfirmRegistrationActivityModule_ProvideLoginDataMapperFactory.create(confirmRegistrationActivityModule));
      // Uncached: the login cloud store receives a LoginInfoDataSource built from the context when
      // that cached store is first created.
      this.loginInfoDataSourceProvider = LoginInfoDataSource_Factory.create(DaggerRegistrationComponent.this.contextProvider);
      this.provideLoginCloudDataStoreProvider = DoubleCheck.provider(ConfirmRegistrationActivityModule_ProvideLoginCloudDataStoreFactory.create(confirmRegistrationActivityModule, provideRegistrationServiceProvider, provideLoginDataMapperProvider, loginInfoDataSourceProvider));
      // Built the same way as the registration data store factory: it uses the context plus the
      // cached login cloud store, with no field injection.
      this.loginDataStoreFactoryProvider = LoginDataStoreFactory_Factory.create(MembersInjectors.<LoginDataStoreFactory>noOp(), DaggerRegistrationComponent.this.contextProvider, provideLoginCloudDataStoreProvider);
      this.provideConfirmRegistrationRepositoryProvider = DoubleCheck.provider(ConfirmRegistrationActivityModule_ProvideConfirmRegistrationRepositoryFactory.create(confirmRegistrationActivityModule, loginDataStoreFactoryProvider));
      this.provideConfirmRegistrationLoaderProvider = DoubleCheck.provider(ConfirmRegistrationActivityModule_ProvideConfirmRegistrationLoaderFactory.create(confirmRegistrationActivityModule, provideActivityProvider, provideConfirmRegistrationRepositoryProvider));
      // Takes the outer component's cached event bus, so this presenter shares its bus with those
      // in other confirm child graphs of the same parent.
      this.provideConfirmRegistrationPresenterImplProvider = DoubleCheck.provider(ConfirmRegistrationActivityModule_ProvideConfirmRegistrationPresenterImplFactory.create(confirmRegistrationActivityModule, DaggerRegistrationComponent.this.provideEventBusProvider, provideConfirmRegistrationLoaderProvider));
      this.loginRequestModelProvider = LoginRequestModel_Factory.create(MembersInjectors.<LoginRequestModel>noOp());
      // Both presenters stay cached per child graph, while the SMS listener and request model
      // providers are uncached and are asked again on each injection.
      this.confirmRegistrationFragmentMembersInjector = ConfirmRegistrationFragment_MembersInjector.create(provideResendRegisterPresenterImplProvider, provideConfirmRegistrationPresenterImplProvider, DaggerRegistrationComponent.this.provideSmsCodeListenerProvider, DaggerRegistrationComponent.this.provideFieldValidatorsProvider, loginRequestModelProvider);
    }
  
  
    @Override
    public void inject(ConfirmRegistrationFragment confirmRegistrationFragment) {  
      // Repeated calls on one child graph reuse the same two presenters but ask again for a
      // listener and a request model.
      confirmRegistrationFragmentMembersInjector.injectMembers(confirmRegistrationFragment);
    }
    
  }
}
