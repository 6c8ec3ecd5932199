/*
 * Hosts the registration confirmation screen: it reads the registration model, an optional
 * referrer and an optional code from its starting intent, and builds the fragment that does the
 * work. Back and the up arrow don't close the screen; both open a non-cancelable exit dialog, and
 * only that dialog's positive button, matched by request code, finishes the activity.
 * initializeInjector derives this screen's component from the RegistrationComponent the
 * application holds, and getComponent hands it to the fragment for injection.
 */
package olx.modules.registration.presentation.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.MenuItem;

import com.avast.android.dialogs.fragment.SimpleDialogFragment;
import com.avast.android.dialogs.iface.IPositiveButtonDialogListener;

import olx.modules.registration.R;
import olx.modules.registration.data.models.request.RegistrationRequestModel;
import olx.modules.registration.dependency.component.ConfirmRegistrationActivityComponent;
import olx.modules.registration.dependency.component.RegistrationComponent;
import olx.presentation.BaseActivity;
import olx.presentation.dependency.ComponentContainer;
import olx.presentation.dependency.HasComponent;

public class ConfirmRegistrationActivity extends BaseActivity
        implements IPositiveButtonDialogListener, HasComponent<ConfirmRegistrationActivityComponent> {

    public static final String DATA_REGISTER = "register";
    public static final String DATA_REFERRER = "referrer";
    /**
     * When the starting intent holds a non-empty string under this key, the fragment confirms that
     * code for the registration model without a tap.
     */
    public static final String DATA_CONFIRM_CODE = "code";

    /**
     * Request code that marks the exit dialog's result in onPositiveButtonClicked.
     */
    private static final int DIALOG_CONFIRM_EXIT = 52;
    private ConfirmRegistrationActivityComponent mComponent;

    private String mReferrer;

    /**
     * Without a referrer extra, getStringExtra in setIntentParameters returns null, so the
     * fragment gets a null referrer.
     */
    public static void startActivity(Context context, RegistrationRequestModel registrationRequestModel) {
        Intent intent = new Intent(context, ConfirmRegistrationActivity.class);
        intent.putExtra(DATA_REGISTER, registrationRequestModel);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, RegistrationRequestModel registrationRequestModel, String referrer) {
        Intent intent = new Intent(context, ConfirmRegistrationActivity.class);
        intent.putExtra(DATA_REGISTER, registrationRequestModel);
        intent.putExtra(DATA_REFERRER, referrer);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The up arrow arrives as android.R.id.home in onOptionsItemSelected, which sends it to
        // the exit dialog instead of closing.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(getString(R.string.confirm_registration_title));

        setContentView(R.layout.activity_confirm_registration);
    }

    @Override
    protected void setIntentParameters(Intent intent) {
        mReferrer = intent.getStringExtra(DATA_REFERRER);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        if (item.getItemId() == android.R.id.home) {
            confirmBeforeClosing();
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    public void onBackPressed() {
        confirmBeforeClosing();
    }

    @Override
    protected Fragment setFragment() {
        // Reads mReferrer, so setIntentParameters must have run before this method.
        Intent intent = getIntent();
        String confirmCode = intent.getStringExtra(DATA_CONFIRM_CODE);

        Fragment fragment;
        // The class loader is set before getParcelableExtra so that the Bundle can unmarshal the
        // module's RegistrationRequestModel.
        intent.setExtrasClassLoader(RegistrationRequestModel.class.getClassLoader());
        RegistrationRequestModel registrationRequestModel = intent.getParcelableExtra(DATA_REGISTER);
        if(!TextUtils.isEmpty(confirmCode)) {
            fragment = ConfirmRegistrationFragment.newInstance(registrationRequestModel, confirmCode, mReferrer);
        } else {
            fragment = ConfirmRegistrationFragment.newInstance(registrationRequestModel, mReferrer);
        }

        return fragment;
    }

    @Override
    protected void initializeInjector() {
        // The application must implement ComponentContainer, or this cast throws.
        ComponentContainer container = (ComponentContainer) getApplication();
        RegistrationComponent rootComponent = container.getComponent(RegistrationComponent.class);
        mComponent = rootComponent.plusConfirmRegistration(getActivityModule());
    }

    @Override
    public ConfirmRegistrationActivityComponent getComponent() {
        return mComponent;
    }

    private void confirmBeforeClosing() {

        // No target fragment is set, so the positive click comes back to this activity's
        // onPositiveButtonClicked under DIALOG_CONFIRM_EXIT.
        SimpleDialogFragment.createBuilder(this, getSupportFragmentManager())
                .setTitle(R.string.confirm_registration_confirm_cancel_title)
                .setMessage(R.string.confirm_registration_confirm_cancel_message)
                .setPositiveButtonText(R.string.exit)
                .setNegativeButtonText(R.string.cancel)
                .setRequestCode(DIALOG_CONFIRM_EXIT)
                .setCancelable(false)
                .show();
    }

    @Override
    public void onPositiveButtonClicked(int returnCode) {
        // Any other request code is ignored here.
        if(returnCode == DIALOG_CONFIRM_EXIT) {
            finish();
        }
    }
}
