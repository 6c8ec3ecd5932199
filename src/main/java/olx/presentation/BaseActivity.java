package olx.presentation;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import javax.inject.Inject;

import olx.presentation.dependency.modules.ActivityModule;

/**
 * Base of the module activities. Before the platform restores any fragment it injects the
 * application-wide ActivityCallback, lets the subclass build its own injector and read its intent;
 * on a fresh start it then puts the fragment from setFragment() into the root container.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Inject
    ActivityCallback mActivityCallbacks;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ((InjectableApplication) getApplication()).getAppComponent().inject(this);
        initializeInjector();
        setIntentParameters(getIntent());

        super.onCreate(savedInstanceState);
        mActivityCallbacks.onCreate(this, savedInstanceState);

        // The transaction runs after onCreate returns, so the subclass's setContentView has put
        // the root container in place by then.
        if (savedInstanceState == null) {
            Fragment fragment = setFragment();
            if (fragment != null) {
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(getRootContainerResourceId(), fragment)
                        .commit();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        mActivityCallbacks.onStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mActivityCallbacks.onResume(this);
    }

    @Override
    protected void onPause() {
        mActivityCallbacks.onPause(this);
        super.onPause();
    }

    @Override
    protected void onStop() {
        mActivityCallbacks.onStop(this);
        super.onStop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mActivityCallbacks.onSaveInstanceState(this, outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mActivityCallbacks.onRestoreInstanceState(this, savedInstanceState);
    }

    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        return mActivityCallbacks.onRetainCustomNonConfigurationInstance(this);
    }

    /**
     * Id of the view the fragment from setFragment() is placed in.
     */
    protected int getRootContainerResourceId() {
        return R.id.rootContainer;
    }

    /**
     * A new module bound to this activity, for the subclass's component.
     */
    protected ActivityModule getActivityModule() {
        return new ActivityModule(this);
    }

    /**
     * Reads the extras the activity was started with. Runs before setFragment().
     */
    protected void setIntentParameters(Intent intent) {
    }

    /**
     * Builds the subclass's component. Runs before any fragment is created or restored.
     */
    protected abstract void initializeInjector();

    /**
     * The fragment shown in the root container on a fresh start.
     */
    protected abstract Fragment setFragment();
}
