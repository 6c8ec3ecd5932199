/*
 * Debug screen for switching between production and test servers, toggling API logging, clearing
 * or refetching category and parameter data, and resetting the device token. It also shows push
 * IDs, the last cached location and device build details. onActivityCreated fills the form from
 * stored preferences. save validates the form, writes ApiPrefs and pushes the resulting endpoints
 * into the injected ApiConfig and OpenApiConfig. If the server choice changed, save also clears
 * user, chat and login state and issues a new device token, then finishes the activity. The
 * fragment stays registered on the default EventBus while attached, so it hears when a parameter
 * refresh ends.
 */
package ph.norravia.dependency.debug;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.avast.android.dialogs.fragment.ListDialogFragment;
import com.avast.android.dialogs.iface.IListDialogListener;
import com.urbanairship.UAirship;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;
import javax.inject.Named;

import olx.data.net.ApiConfig;
import olx.data.responses.Model;
import olx.modules.geolocation.data.models.response.Coordinates;
import olx.modules.geolocation.data.utils.ExternalizableCache;
import olx.modules.openapi.data.OpenApiConfig;
import olx.presentation.BaseFragment;
import olx.presentation.dependency.modules.ActivityModule;

import ph.com.ralbevo.app.R;
import ph.norravia.dependency.HasOlxAppComponent;

import pl.velvolin.application.TablicaApplication;
import pl.velvolin.data.ChatManager;
import pl.velvolin.gcm.Gcm;
import pl.velvolin.helpers.FileCache;
import pl.velvolin.helpers.Helpers;
import pl.velvolin.helpers.PreferenceHelper;
import pl.velvolin.helpers.managers.LoginManager;
import pl.velvolin.helpers.managers.UserNameManager;
import pl.velvolin.logic.ApiPrefs;
import pl.velvolin.logic.ApiV2;
import pl.velvolin.logic.Categories;
import pl.velvolin.logic.UserManager;
import pl.velvolin.services.CategoryUpdateService;

public class DebugFragment extends BaseFragment
        implements View.OnClickListener, IListDialogListener {

    /**
     * OpenApi endpoint and logging flag, rewritten by save.
     */
    @Inject @Named("openApiConfig") OpenApiConfig openApiConfig;
    /**
     * Domain and logging flag for the other API; save sets the domain from
     * ApiPrefs.getActiveServer.
     */
    @Inject ApiConfig apiConfig;
    /**
     * Holds the last known location; onCreateView shows it only when it is a Coordinates value.
     */
    @Inject @Named("lastLocationCache") ExternalizableCache lastLocationCache;

    private ToggleButton testModeToggle;
    private ToggleButton apiLoggingToggle;
    private Button saveButton;
    private Button selectServerButton;
    private ViewGroup testServerContainer;
    private EditText i2ServerText;
    private EditText openApiServerText;
    private EditText xmppServerText;

    /**
     * Snapshot of the stored settings taken in onActivityCreated; save compares the form against
     * these to decide whether the server choice changed.
     */
    private boolean testServerEnabled = false;
    private String i2TestServerUrl = "";
    private String openApiTestServerUrl = "";
    private String xmppTestServerUrl = "";

    /**
     * Labels for the server picker. Index i here pairs with index i in TEST_SERVERS_VALUE, so both
     * arrays must keep the same length and order.
     */
    private String[] TEST_SERVERS_LABEL = new String[] {
            "Staging",
            "Staging 2",
            "staging-ssl.example",
            "dev1.example",
            "dev2.example",
            "dev3.example",
            "dev4.example"};

    /**
     * URL written into both server fields when the label at the same index is picked.
     */
    private String[] TEST_SERVERS_VALUE = new String[] {
            "http://staging.example/",
            "http://staging2.example/",
            "http://staging-ssl.example/",
            "http://dev1.example/",
            "http://dev2.example/",
            "http://dev3.example/",
            "http://dev4.example/"
        };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registering here and unregistering in onDetach limits ParametersUpdatedEvent delivery to
        // the time the fragment has an activity.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Left empty; the injection happens in initialize.
     */
    @Override
    protected void performInjection() {

    }

    @Override
    protected void initialize() {
        ((HasOlxAppComponent) getActivity().getApplication())
                .getOlxAppComponent()
                .plusActivityComponent(new ActivityModule(getActivity()))
                .inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_debug, container, false);

        testModeToggle = (ToggleButton) view.findViewById(R.id.test_mode_toggle);
        // The listener uses views that are assigned further down. Its first call can come only
        // from setChecked in onActivityCreated, after onCreateView has assigned them.
        testModeToggle
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        i2ServerText.setEnabled(isChecked);
                        openApiServerText.setEnabled(isChecked);
                        selectServerButton.setEnabled(isChecked);
                        testServerContainer.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                    }
                });

        testServerContainer = (ViewGroup) view.findViewById(R.id.test_server_container);
        i2ServerText = (EditText) view.findViewById(R.id.i2_test_server_text);
        openApiServerText = (EditText) view.findViewById(R.id.openapi_test_server_text);

        apiLoggingToggle = (ToggleButton) view.findViewById(R.id.api_logging_toggle);

        saveButton = (Button) view.findViewById(R.id.save_button);
        saveButton.setOnClickListener(this);

        View clearDefinitionsButton = view.findViewById(R.id.clear_definitions_button);
        clearDefinitionsButton.setOnClickListener(this);

        View updateParametersButton = view.findViewById(R.id.update_parameters_button);
        updateParametersButton.setOnClickListener(this);

        View invalidateDeviceTokenButton = view
                .findViewById(R.id.invalidate_device_token_button);
        invalidateDeviceTokenButton.setOnClickListener(this);

        selectServerButton = (Button) view.findViewById(R.id.test_server_browse);
        selectServerButton.setOnClickListener(this);

        // The label shows the ID's length, e.g. a 152-character ID gives "GCM Instance ID (152)".
        String gcm_id = Gcm.getRegistrationId(getActivity());
        String gcm_id_label = String.format("GCM Instance ID (%s)", gcm_id.length());
        ((TextView) view.findViewById(R.id.flag_gcm_instance_id_label)).setText(gcm_id_label);
        ((TextView) view.findViewById(R.id.flag_gcm_instance_id)).setText(gcm_id);
        ((TextView) view.findViewById(R.id.flag_ua_channel)).setText(UAirship.shared().getPushManager().getChannelId());

        Model lastCoordinates = lastLocationCache.getData();
        // A null or non-Coordinates cache value fails this test, so the coordinates view keeps its
        // layout text.
        if (lastCoordinates instanceof Coordinates) {
            ((TextView) view.findViewById(R.id.gps_coordinates)).setText(lastCoordinates.toString());
        }

        ((TextView) view.findViewById(R.id.build_type_text)).setText("release");
        ((TextView) view.findViewById(R.id.debug_build_text)).setText("false");
        ((TextView) view.findViewById(R.id.build_flavor_text)).setText("production");
        ((TextView) view.findViewById(R.id.manufacturer_text)).setText(Build.MANUFACTURER);
        ((TextView) view.findViewById(R.id.brand_text)).setText(Build.BRAND);
        ((TextView) view.findViewById(R.id.model_text)).setText(Build.MODEL);
        ((TextView) view.findViewById(R.id.device_text)).setText(Build.DEVICE);
        ((TextView) view.findViewById(R.id.cpu_abi_text)).setText(Build.CPU_ABI);
        ((TextView) view.findViewById(R.id.serial_number_text)).setText(Build.SERIAL);

        return view;
    }


    @Override
    @SuppressLint("NewApi")
    public void onActivityCreated(Bundle savedInstanceState) {
        // Loads the stored settings into the form and into the snapshot fields that save later
        // compares against.
        super.onActivityCreated(savedInstanceState);
        FragmentActivity context = getActivity();

        testServerEnabled = ApiPrefs.isTestMode(context);
        testModeToggle.setChecked(testServerEnabled);
        // Set directly because setChecked fires the listener only when the checked state actually
        // changes.
        selectServerButton.setEnabled(testServerEnabled);

        i2TestServerUrl = ApiPrefs.getTestServer(context);
        if (TextUtils.isEmpty(i2TestServerUrl)) {
            i2TestServerUrl = "http://";
        }
        i2ServerText.setText(i2TestServerUrl);

        openApiTestServerUrl = ApiPrefs.getOpenApiTestServer(context);
        if (TextUtils.isEmpty(openApiTestServerUrl)) {
            openApiTestServerUrl = "http://";
        }
        openApiServerText.setText(openApiTestServerUrl);

        // Applied here for the same reason as the button state: the listener may not have fired.
        testServerContainer.setVisibility(testServerEnabled ? View.VISIBLE : View.GONE);

        apiLoggingToggle.setChecked(ApiPrefs.isLoggingEnabled(context));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears these view references once the view hierarchy is gone; onCreateView assigns new
        // ones.
        testModeToggle = null;
        i2ServerText = null;
        openApiServerText = null;
        apiLoggingToggle = null;
        saveButton = null;
    }

    @Override
    public void onClick(View v) {
        // One listener serves all five buttons, so the click is routed by view ID.
        int viewId = v.getId();
        if (viewId == R.id.save_button) {
            save();
        } else if (viewId == R.id.clear_definitions_button) {
            clearDefinitions();
        } else if (viewId == R.id.update_parameters_button) {
            updateParameters();
        } else if (viewId == R.id.invalidate_device_token_button) {
            invalidateDeviceToken();
        } else if (viewId == R.id.test_server_browse) {

            // Shows the server labels in a list dialog that targets this fragment with request
            // code 1, so the pick comes back through onListItemSelected.
            ListDialogFragment
                    .createBuilder(getActivity(), getFragmentManager())
                    .setItems(TEST_SERVERS_LABEL)
                    .setTargetFragment(this, 1)
                    .show();
        }
    }

    @Override
    public void onListItemSelected(CharSequence charSequence, int number, int requestCode) {
        i2ServerText.setText(TEST_SERVERS_VALUE[number]);
        openApiServerText.setText(TEST_SERVERS_VALUE[number]);
    }

    private void clearDefinitions() {
        // Removes the file caches named "categories" and "parameters".
        FileCache.removeCache(getActivity(), "categories");
        FileCache.removeCache(getActivity(), "parameters");
        Toast.makeText(getActivity(), "Parameter cache cleared", Toast.LENGTH_LONG).show();
    }

    private void updateParameters() {
        Toast.makeText(getActivity(), "Fetching latest parameters from server...", Toast.LENGTH_LONG).show();
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("updateService", Context.MODE_PRIVATE);
        // Zeroes the stored lastUpdate time before starting the update service. The result arrives
        // as a ParametersUpdatedEvent.
        sharedPreferences.edit().putLong("lastUpdate", 0).apply();
        CategoryUpdateService.startService(getActivity());
    }

    private boolean validateFields() {
        if (testModeToggle.isChecked()) {
            String i2ServerUrl = i2ServerText.getText().toString().trim();
            String openApiServerUrl = openApiServerText.getText().toString().trim();

            if (TextUtils.isEmpty(i2ServerUrl) || i2ServerUrl.equals("http://")
                || TextUtils.isEmpty(openApiServerUrl) || openApiServerUrl.equals("http://")) {
                new AlertDialog.Builder(getActivity())
                        .setTitle("Error")
                        .setMessage("Test Servers should not be empty")
                        .setPositiveButton(android.R.string.ok, null)
                        .setCancelable(false)
                        .show();

                i2ServerText.requestFocus();
                return false;
            }
        }

        return true;
    }

    private void save() {
        if (validateFields()) {
            Context context = getActivity().getApplicationContext();

            // The URLs are read untrimmed here, unlike in validateFields.
            boolean newTestServerEnabled = testModeToggle.isChecked();
            String newI2TestServerUrl = i2ServerText.getText().toString();
            String newOpenApiTestServerUrl = openApiServerText.getText().toString();
            boolean newLoggingEnabled = apiLoggingToggle.isChecked();

            // Preferences are written first because getActiveServer and getOpenApiServer below
            // read them back to choose the endpoints to apply.
            ApiPrefs.setTestMode(context, newTestServerEnabled);
            ApiPrefs.setTestServer(context, newI2TestServerUrl);
            ApiPrefs.setOpenApiTestServer(context, newOpenApiTestServerUrl);
            ApiPrefs.setLoggingEnabled(context, newLoggingEnabled);

            ApiV2.invalidate();

            apiConfig.setDomain(ApiPrefs.getActiveServer(context));
            apiConfig.setLoggingEnabled(newLoggingEnabled);

            openApiConfig.setEndpoint(ApiPrefs.getOpenApiServer(context));
            openApiConfig.setLoggingEnabled(newLoggingEnabled);

            if (testServerEnabled != newTestServerEnabled
                || !newI2TestServerUrl.equalsIgnoreCase(i2TestServerUrl)
                || !newOpenApiTestServerUrl.equalsIgnoreCase(openApiTestServerUrl)) {

                if (newTestServerEnabled) {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("i2 = ");
                    stringBuilder.append(ApiPrefs.getActiveServer(context));
                    stringBuilder.append("\n");
                    stringBuilder.append("OpenApi = ");
                    stringBuilder.append(ApiPrefs.getOpenApiServer(context));
                    Toast.makeText(getActivity(), stringBuilder.toString(),
                            Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getActivity(), "API set to Production", Toast.LENGTH_LONG).show();
                }

                // Clears user, chat and login state tied to the previous server before a new
                // device token is issued.
                UserNameManager.clearUser();
                ChatManager.clear();
                LoginManager.clearLoginInfo(getContext());

                // Reset device token for the new server
                invalidateDeviceToken();
            }

            // Runs on every save that passes validation, whether or not the server changed; a
            // failed validation keeps the screen open.
            getActivity().finish();
        }
    }

    private void invalidateDeviceToken() {
        // Makes a new token, stores it in preferences and in UserManager, and empties the shared
        // cookie store, so later requests carry none of the old cookies.
        String token = Helpers.generateToken();
        PreferenceHelper.setPreference
                (getActivity(), "device_token", token);
        UserManager.setDeviceToken(token);
        TablicaApplication.getCookieManager().getCookieStore().removeAll();
        Toast.makeText(getActivity(), "Device token invalidated", Toast.LENGTH_LONG).show();
    }


    @SuppressLint("Unused")
    public void onEventMainThread(CategoryUpdateService.ParametersUpdatedEvent event) {
        // Received only between onAttach and onDetach. On success it reloads parameters and
        // categories from cache or the bundled resource. On failure it only shows a toast.
        if (event.success) {
            Toast.makeText(getActivity(), "Parameters updated from server", Toast.LENGTH_LONG).show();
            TablicaApplication.getParametersController().loadParametersFromCacheOrResource(getActivity());
            Categories.getCategoriesFromCacheOrResource(getActivity());
        } else {
            Toast.makeText(getActivity(), "Failed to update parameters. Please try again.", Toast.LENGTH_LONG).show();
        }
    }
}
