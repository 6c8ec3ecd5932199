/*
 * Hosts the registration form and moves on to the confirmation screen when sign-up succeeds.
 * setFragment creates the form fragment with this activity as its listener, and onCreate
 * re-attaches the listener to any fragment already in rootContainer. The referrer from the launch
 * intent is kept and passed to ConfirmRegistrationActivity. The subcomponent built in
 * initializeInjector is exposed through getComponent for the fragment's injection.
 */
package olx.modules.registration.presentation.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MenuItem;

import olx.modules.registration.R;
import olx.modules.registration.data.models.request.RegistrationRequestModel;
import olx.modules.registration.data.models.response.RegisterModel;
import olx.modules.registration.dependency.component.RegistrationActivityComponent;
import olx.modules.registration.dependency.component.RegistrationComponent;
import olx.presentation.BaseActivity;
import olx.presentation.dependency.ComponentContainer;
import olx.presentation.dependency.HasComponent;

public class RegisterActivity extends BaseActivity
        implements RegisterFragment.Listener, HasComponent<RegistrationActivityComponent> {

    public static final String DATA_REFERRER = "referrer";
    private RegistrationActivityComponent mComponent;
    private String mReferrer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(getString(R.string.register));
        setContentView(R.layout.activity_register);

        // A restored fragment is a new object with no listener, so without this line a success
        // after recreation would reach nobody, because the fragment's callbacks skip a null
        // listener.
        RegisterFragment registerFragment = (RegisterFragment) getSupportFragmentManager().findFragmentById(R.id.rootContainer);
        if (registerFragment != null) {
            registerFragment.setListener(this);
        }
    }

    @Override
    protected void setIntentParameters(Intent intent) {
        // Null when the launching intent has no referrer extra; the value is passed on unchanged.
        mReferrer = intent.getStringExtra(DATA_REFERRER);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;

        switch (item.getItemId()) {
            // The action bar's up arrow simply closes this screen.
            case android.R.id.home:
                finish();
                result = true;
                break;

            default:
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }

    @Override
    protected Fragment setFragment() {
        RegisterFragment registerFragment = RegisterFragment.newInstance();
        registerFragment.setListener(this);
        return registerFragment;
    }

    @Override
    protected void initializeInjector() {
        // Requires the application to implement ComponentContainer and to hold a
        // RegistrationComponent, otherwise the cast or lookup fails here.
        mComponent = ((ComponentContainer) getApplication())
                .getComponent(RegistrationComponent.class)
                .plusRegistration(getActivityModule());
    }

    @Override
    public RegistrationActivityComponent getComponent() {
        return mComponent;
    }

    @Override
    public void onRegistrationSuccess(RegistrationRequestModel registrationRequestModel, RegisterModel registerModel) {
        // Confirmation is launched before this screen finishes with RESULT_OK, so the caller
        // learns that registration went through while confirmation continues on its own screen.
        ConfirmRegistrationActivity.startActivity(this, registrationRequestModel, mReferrer);
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Needs no action here, because the fragment has already shown the error on a field, in a
     * toast or in a dialog.
     */
    @Override
    public void onRegistrationFailed(RegistrationRequestModel registrationRequestModel, String errorMessage) {
    }

}
