/*
 * Service base whose onCreate calls the subclass's initializeInjector right after the platform's
 * onCreate.
 */
package olx.presentation;

import android.app.Service;

public abstract class BaseService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        this.initializeInjector();
    }

    public abstract void initializeInjector();
}
