/*
 * Lists the account settings and applies the changes made from them. onActivityCreated restores
 * the profile and the pending number confirmation, builds the rows, and starts the profile loader
 * only when no profile was restored; each load replaces personalProfile and rebuilds the rows. A
 * tap goes through clickItem to a dialog targeted at this fragment or to an activity. The dialogs'
 * answers run as AsyncTasks, showResult toasts their outcome, and a successful profile or number
 * change reloads the profile. A number change takes two calls, setPhone then confirmPhone, which
 * share the saved number and token.
 */
package pl.velvolin.fragments.myaccount.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.urbanairship.UAirship;

import pl.norravia.android.tasks.model.TaskResponse;
import pl.velvolin.R;
import pl.velvolin.activities.LocationChooserActivity;
import pl.velvolin.activities.settings.ChangePasswordActivity;
import pl.velvolin.activities.settings.DeleteAccountActivity;
import pl.velvolin.activities.settings.MailNotificationsActivity;
import pl.velvolin.activities.settings.TrustVerificationActivity;
import pl.velvolin.adapters.SettingsAdapter;
import pl.velvolin.application.TablicaApplication;
import pl.velvolin.data.location.LocationResult;
import pl.velvolin.data.net.responses.BaseResponseWithErrors;
import pl.velvolin.data.net.responses.settings.PersonalProfileDefinitionResponse;
import pl.velvolin.data.net.responses.settings.SettingsChangeMobileNumberResponse;
import pl.velvolin.helpers.managers.UserNameManager;
import pl.velvolin.interfaces.SettingsFieldInterface;
import pl.velvolin.logic.ApiV2;
import pl.velvolin.logic.CommunicationV2;
import pl.velvolin.logic.loaders.BaseLoaderCallbacks;
import pl.velvolin.logic.loaders.myolx.settings.PersonalDataLoader;

/**
 * The settings hub: the account's rows (name, e-mail, mobile number, location, password, trust,
 * notifications, Facebook, wallet, deactivation). The name, e-mail and number are edited in
 * dialogs that answer through SettingsFieldInterface; a new number is confirmed with an SMS code.
 */
public class SettingsFragment extends Fragment implements AdapterView.OnItemClickListener, SettingsFieldInterface {

    /**
     * Loader id used by initLoader, restartLoader in reloadProfile and destroyLoader in
     * loadFinished.
     */
    private static final int LOADER_PROFILE = 0;
    private static final String STATE_PROFILE = "personalProfile";
    private static final String STATE_CONFIRM_NUMBER = "confirmMobileNumber";
    private static final String STATE_CONFIRM_TOKEN = "confirmMobileToken";

    /**
     * Created again with each view; fillViewWithDetails does nothing while it is null.
     */
    protected SettingsAdapter adapter;
    protected ListView listView;
    /**
     * Null until the first load or restore; the name, mobile, location and e-mail rows, the name
     * dialog and the location save all wait for it.
     */
    protected PersonalProfileDefinitionResponse personalProfile;
    /**
     * Set by setPhone after the server accepts a new number, read by confirmPhone, and saved with
     * the token so the SMS confirmation survives recreation.
     */
    protected String confirmMobileNumber;
    protected String confirmMobileToken;

    /**
     * A Facebook account was linked; the drawer and profile show its photo and name.
     */
    public static class SuccessfulFbLinkEvent {
        public final String fbPhotoLink;
        public final String fbLink;
        public final String fbName;
        public final String fbId;

        public SuccessfulFbLinkEvent(String fbPhotoLink, String fbLink, String fbName, String fbId) {
            this.fbPhotoLink = fbPhotoLink;
            this.fbLink = fbLink;
            this.fbName = fbName;
            this.fbId = fbId;
        }
    }

    /**
     * The Facebook account was unlinked.
     */
    public static class SuccessfulFbUnlinkEvent {
        public final boolean unlinked;

        public SuccessfulFbUnlinkEvent(boolean unlinked) {
            this.unlinked = unlinked;
        }
    }

    /**
     * No argument is set, so no row opens by itself.
     */
    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    public static SettingsFragment newInstance(SettingsAdapter.SettingItemType item) {
        SettingsFragment fragment = new SettingsFragment();
        Bundle args = new Bundle();
        // Stored as the enum ordinal; fillViewWithDetails maps it back with values()[item].
        args.putInt("item", item.ordinal());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        listView = (ListView) view.findViewById(R.id.settingsList);
        // The adapter starts empty; its rows are filled by fillViewWithDetails from
        // onActivityCreated.
        adapter = new SettingsAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            personalProfile = savedInstanceState.getParcelable(STATE_PROFILE);
            confirmMobileNumber = savedInstanceState.getString(STATE_CONFIRM_NUMBER);
            confirmMobileToken = savedInstanceState.getString(STATE_CONFIRM_TOKEN);
        }
        // Rows are built before the load ends, so the header, a loading row and the rows that do
        // not need the profile appear at once.
        fillViewWithDetails();
        // A restored profile is reused without fetching it again.
        if (personalProfile == null) {
            getLoaderManager().initLoader(LOADER_PROFILE, null, profileCallbacks);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(STATE_PROFILE, personalProfile);
        outState.putString(STATE_CONFIRM_NUMBER, confirmMobileNumber);
        outState.putString(STATE_CONFIRM_TOKEN, confirmMobileToken);
    }

    /**
     * Builds the rows from what is known of the account (the profile may still be loading).
     */
    protected void fillViewWithDetails() {
        // Also called from the loader callback, which can arrive before the view exists or after
        // the fragment has been detached.
        if (adapter == null || !isAdded()) {
            return;
        }
        // Every call clears the adapter and adds all rows again, so rebuilding never leaves
        // duplicates.
        adapter.clear();
        adapter.add(new SettingsAdapter.SettingsHeader(getString(R.string.ui_settings_account)));
        if (personalProfile == null) {
            adapter.add(new SettingsAdapter.SettingsLoading());
        } else {
            adapter.add(new SettingsAdapter.SettingsItem(SettingsAdapter.SettingItemType.NAME, R.drawable.ui_settings_icon,
                    getString(R.string.ui_settings_name), personalProfile.getPersonName()));
            adapter.add(new SettingsAdapter.SettingsItem(SettingsAdapter.SettingItemType.CHANGE_MOBILE, R.drawable.ui_settings_icon,
                    getString(R.string.ui_settings_mobile), personalProfile.getPhone()));
            adapter.add(new SettingsAdapter.SettingsItem(SettingsAdapter.SettingItemType.LOCATION, R.drawable.ui_settings_icon,
                    getString(R.string.ui_settings_location), personalProfile.getLocationLabel()));
            adapter.add(new SettingsAdapter.SettingsItem(SettingsAdapter.SettingItemType.CHANGE_EMAIL, R.drawable.ui_settings_icon,
                    getString(R.string.ui_settings_email), personalProfile.getEmail()));
        }
        adapter.add(new SettingsAdapter.SettingsItem(SettingsAdapter.SettingItemType.PASSWORD, R.drawable.ui_settings_icon,
                getString(R.string.ui_settings_password)));
        adapter.add(new SettingsAdapter.SettingsItem(SettingsAdapter.SettingItemType.TRUST_VERIFICATION, R.drawable.ui_settings_icon,
                getString(R.string.ui_settings_trust)));
        adapter.add(new SettingsAdapter.SettingsSeparator());
        adapter.add(new SettingsAdapter.SettingsHeader(getString(R.string.ui_settings_notifications)));
        adapter.add(new SettingsAdapter.SettingsItem(SettingsAdapter.SettingItemType.EMAIL_NOTIFICATIONS, R.drawable.ui_settings_icon,
                getString(R.string.ui_email_notifications)));
        // The toggle's state is read from the push manager each time the rows are built, not when
        // it is tapped.
        adapter.add(new SettingsAdapter.SettingsItemToggle(SettingsAdapter.SettingItemType.PUSH_NOTIFICATIONS, R.drawable.ui_settings_icon,
                getString(R.string.ui_settings_push), UAirship.shared().getPushManager().isPushEnabled()));
        adapter.add(new SettingsAdapter.SettingsItemToggle(SettingsAdapter.SettingItemType.FB_CONNECT, R.drawable.ui_settings_icon,
                getString(R.string.ui_settings_facebook), UserNameManager.isFBLinked()));
        adapter.add(new SettingsAdapter.SettingsSeparator());
        adapter.add(new SettingsAdapter.SettingsItem(SettingsAdapter.SettingItemType.WALLET, R.drawable.ui_settings_icon,
                getString(R.string.ui_settings_wallet)));
        adapter.add(new SettingsAdapter.SettingsItem(SettingsAdapter.SettingItemType.DEACTIVATE_ACCOUNT, R.drawable.ui_settings_icon,
                getString(R.string.ui_settings_deactivate)));
        adapter.notifyDataSetChanged();
        // The row asked for by newInstance(item) opens once it is listed (the account's rows come
        // with the profile), and only once.
        int item = getArguments() != null ? getArguments().getInt("item", -1) : -1;
        // -1 stands both for "no row requested" and for "row not listed yet"; in both cases
        // nothing opens.
        int position = item != -1 ? adapter.getItemTypePosition(SettingsAdapter.SettingItemType.values()[item]) : -1;
        if (position != -1) {
            // The argument is removed before the click, so the rebuild after each profile reload
            // does not open the row again.
            getArguments().remove("item");
            clickItem(position);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        clickItem(position);
    }

    protected void clickItem(int position) {
        // Headers, separators, the loading row and out-of-range positions are ignored; types
        // without a case below, such as PUSH_NOTIFICATIONS and FB_CONNECT, fall to default and do
        // nothing.
        if (position < 0 || !(adapter.getItem(position) instanceof SettingsAdapter.SettingsItem)) {
            return;
        }
        SettingsAdapter.SettingsItem item = (SettingsAdapter.SettingsItem) adapter.getItem(position);
        switch (item.type) {
            case NAME:
                showChangeNameDialog();
                break;
            case LOCATION:
                // The chosen location comes back through onActivityResult.
                LocationChooserActivity.startForResult(this, true);
                break;
            case PASSWORD:
                ChangePasswordActivity.startActivity(getActivity());
                break;
            case TRUST_VERIFICATION:
                TrustVerificationActivity.startActivity(getActivity());
                break;
            case DEACTIVATE_ACCOUNT:
                DeleteAccountActivity.startActivity(getActivity());
                break;
            case CHANGE_MOBILE:
                showChangeMobileDialog();
                break;
            case CHANGE_EMAIL:
                showChangeEmailDialog();
                break;
            case EMAIL_NOTIFICATIONS:
                MailNotificationsActivity.startActivity(getActivity());
                break;
            case WALLET:
                // Opens the wallet as a web page from a partial URL, titled with the payments
                // string.
                TablicaApplication.getApp().getRouting().startWebViewActivityWithPartialUrlAndParams(getActivity(),
                        "myaccount/wallet", getString(R.string.menu_payments));
                break;
            default:
                break;
        }
    }

    protected void showChangeNameDialog() {
        // The dialog is built from the profile, so nothing opens while it is still loading.
        if (personalProfile != null) {
            show(SettingsNameDialog.newInstance(personalProfile), "nameDialog");
        }
    }

    protected void showChangeMobileDialog() {
        show(SettingsMobileNumberDialog.newInstance(), "mobileDialog");
    }

    protected void showChangeEmailDialog() {
        show(SettingsEmailDialog.newInstance(), "emailDialog");
    }

    protected void show(DialogFragment dialog, String tag) {
        // The target lets the dialog reach this fragment, which implements SettingsFieldInterface;
        // request code 0 is not checked anywhere here.
        dialog.setTargetFragment(this, 0);
        dialog.show(getFragmentManager(), tag);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The profile is required because the save below resends its name and phone along with the
        // new location.
        if (requestCode == LocationChooserActivity.LOCATION_CHOOSE_REQUEST_CODE && resultCode == Activity.RESULT_OK
                && data != null && personalProfile != null) {
            LocationResult location = data.getParcelableExtra(LocationChooserActivity.RESULT_LOCATION_OBJECT);
            if (location != null) {
                // Only the city and district change; the name and phone are sent back unchanged.
                saveProfile(location.getCityId(), location.getDistrictId(), personalProfile.getPersonName(), personalProfile.getPhone());
            }
        }
    }

    // SettingsFieldInterface: the dialogs' answers.

    @Override
    public void setName(String name) {
        if (personalProfile != null) {
            // The city, district and phone are kept from the profile, so only the name changes.
            saveProfile(personalProfile.getCityId(), personalProfile.getDistrictId(), name, personalProfile.getPhone());
        }
    }

    @Override
    public void setEmail(final String email) {
        new AsyncTask<Void, Void, BaseResponseWithErrors>() {
            @Override
            protected BaseResponseWithErrors doInBackground(Void... params) {
                try {
                    // No profile reload follows; success only toasts that the e-mail was sent.
                    return ApiV2.getTablicaOlxService().changeMail(email);
                } catch (Exception e) {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(BaseResponseWithErrors response) {
                showResult(response, R.string.ui_settings_email_sent);
            }
        }.execute();
    }

    @Override
    public void setPhone(final String phone) {
        new AsyncTask<Void, Void, SettingsChangeMobileNumberResponse>() {
            @Override
            protected SettingsChangeMobileNumberResponse doInBackground(Void... params) {
                try {
                    return CommunicationV2.changeMobileNumber(phone, UserNameManager.getNumericUserId());
                } catch (Exception e) {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(SettingsChangeMobileNumberResponse response) {
                if (!isAdded()) {
                    return;
                }
                // Same success rule as showResult: succeeded and no form errors.
                if (response != null && response.isSucceeded() && response.getFormErrors() == null) {
                    confirmMobileNumber = phone;
                    // The server's token is kept for confirmPhone, which must send it back with
                    // the number and the PIN.
                    confirmMobileToken = response.token;
                    show(SettingsConfirmMobileNumberDialog.newInstance(), "confirmMobileDialog");
                } else {
                    // Reached only when the rule above failed, so showResult always toasts an
                    // error here and the 0 success message is never used.
                    showResult(response, 0);
                }
            }
        }.execute();
    }

    @Override
    public void confirmPhone(final String pinCode) {
        new AsyncTask<Void, Void, BaseResponseWithErrors>() {
            @Override
            protected BaseResponseWithErrors doInBackground(Void... params) {
                try {
                    // Sends the number and token stored by setPhone, or restored from saved state
                    // after recreation.
                    return CommunicationV2.confirmNewMobileNumber(confirmMobileNumber, pinCode, confirmMobileToken);
                } catch (Exception e) {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(BaseResponseWithErrors response) {
                if (showResult(response, R.string.ui_settings_saved)) {
                    // A successful confirmation reloads the profile so the mobile row shows the
                    // new number.
                    reloadProfile();
                }
            }
        }.execute();
    }

    protected void saveProfile(final String cityId, final String districtId, final String person, final String phone) {
        // The profile is taken before the task starts, so the background thread reads this object
        // even if a reload replaces personalProfile in the meantime.
        final PersonalProfileDefinitionResponse profile = personalProfile;
        new AsyncTask<Void, Void, BaseResponseWithErrors>() {
            @Override
            protected BaseResponseWithErrors doInBackground(Void... params) {
                try {
                    // The autocomplete and hide-ads flags are resent from the profile as "1" or
                    // "0", so a save does not change them.
                    return CommunicationV2.savePersonalProfile(cityId, districtId, person, phone, null, null,
                            profile.isAutocompleteDisabledOn() ? "1" : "0", profile.isHideUserAdsOn() ? "1" : "0");
                } catch (Exception e) {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(BaseResponseWithErrors response) {
                if (showResult(response, R.string.ui_settings_saved)) {
                    reloadProfile();
                }
            }
        }.execute();
    }

    /**
     * Toasts the outcome; returns whether it succeeded.
     */
    protected boolean showResult(BaseResponseWithErrors response, int successMessage) {
        if (!isAdded()) {
            return false;
        }
        // A null response, a failed status or any form-error map (even an empty one) counts as
        // failure.
        boolean success = response != null && response.isSucceeded() && response.getFormErrors() == null;
        if (success) {
            if (successMessage != 0) {
                Toast.makeText(getActivity(), successMessage, Toast.LENGTH_LONG).show();
            }
        } else {
            // The first value of the form-error map in its iteration order is preferred, then the
            // response message, then the generic text; for example {"phone": "Invalid"} toasts
            // "Invalid".
            String message = response != null && response.getFormErrors() != null && !response.getFormErrors().isEmpty()
                    ? String.valueOf(response.getFormErrors().values().iterator().next())
                    : response != null && !TextUtils.isEmpty(response.getMessage()) ? response.getMessage()
                    : getString(R.string.ui_loading_error);
            Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
        }
        return success;
    }

    protected void reloadProfile() {
        if (isAdded()) {
            // restartLoader forces a fresh fetch even if a profile loader still exists.
            getLoaderManager().restartLoader(LOADER_PROFILE, null, profileCallbacks);
        }
    }

    private final BaseLoaderCallbacks<PersonalProfileDefinitionResponse> profileCallbacks =
            new BaseLoaderCallbacks<PersonalProfileDefinitionResponse>() {
                @Override
                public Loader<TaskResponse<PersonalProfileDefinitionResponse>> onCreateMyLoader(int id, Bundle args) {
                    return new PersonalDataLoader(getActivity());
                }

                @Override
                public void calledSuccessfully(PersonalProfileDefinitionResponse response) {
                    // The fragment may be detached by now; fillViewWithDetails checks for that
                    // itself.
                    personalProfile = response;
                    fillViewWithDetails();
                }

                @Override
                public void errorOccured(Exception error) {
                    if (isAdded()) {
                        Toast.makeText(getActivity(), R.string.ui_loading_error, Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void loadFinished(TaskResponse<PersonalProfileDefinitionResponse> data) {
                    super.loadFinished(data);
                    if (isAdded()) {
                        // Since the finished loader is destroyed, the next initLoader or
                        // restartLoader creates a new PersonalDataLoader instead of receiving the
                        // old result again.
                        getLoaderManager().destroyLoader(LOADER_PROFILE);
                    }
                }
            };
}
