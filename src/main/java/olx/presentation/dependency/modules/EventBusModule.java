/*
 * Holds one EventBus, either the process default or a supplied bus, and provides it as an
 * application-scoped binding. The two constructors that take listeners register each listener on
 * the bus immediately, while the other two store none.
 */
package olx.presentation.dependency.modules;

import dagger.Module;
import dagger.Provides;

import de.greenrobot.event.EventBus;

import olx.presentation.dependency.ApplicationScope;

/**
 * Provides {@link EventBus} in application scope and registers the given listeners.
 */
@Module
@ApplicationScope
public class EventBusModule {
  private final EventBus mEventBus;
  private final Object[] mEventBusListeners;

  public EventBusModule() {
    mEventBus = EventBus.getDefault();
    mEventBusListeners = null;
  }

  public EventBusModule(EventBus pEventBus) {
    mEventBus = pEventBus;
    mEventBusListeners = null;
  }

  public EventBusModule(EventBus pEventBus, Object pEventBusListeners) {
    mEventBus = pEventBus;
    // Wraps a single listener in a one-element array, so register handles both listener
    // constructors the same way.
    mEventBusListeners = new Object[]{pEventBusListeners};
    register();
  }

  public EventBusModule(EventBus pEventBus, Object[] pEventBusListeners) {
    mEventBus = pEventBus;
    mEventBusListeners = pEventBusListeners;
    register();
  }

  /**
   * Does nothing when no listeners were stored. A call after construction passes the same
   * listeners to the bus again.
   */
  public void register() {
    if (mEventBusListeners != null) {
      for (Object eventBusListener : mEventBusListeners) {
        mEventBus.register(eventBusListener);
      }
    }
  }

  @Provides
  @ApplicationScope
  EventBus provideEventBus() {
    return mEventBus;
  }
}
