/*
 * Supplies the SmsCodeListener by returning whatever RegistrationModule holds at the moment get is
 * called. Unlike the other module factories, it has no null check, so get returns null when no
 * listener was set.
 */
package olx.modules.registration.dependency.module;

import android.support.annotation.Nullable;

import dagger.internal.Factory;

import olx.modules.registration.presentation.listeners.SmsCodeListener;

public final class RegistrationModule_ProvideSmsCodeListenerFactory implements Factory<SmsCodeListener> {
  private final RegistrationModule module;

  public RegistrationModule_ProvideSmsCodeListenerFactory(RegistrationModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override 
  @Nullable 
  public SmsCodeListener get() {  
    return module.provideSmsCodeListener();
  }

  public static Factory<SmsCodeListener> create(RegistrationModule module) {  
    return new RegistrationModule_ProvideSmsCodeListenerFactory(module);
  }
}
