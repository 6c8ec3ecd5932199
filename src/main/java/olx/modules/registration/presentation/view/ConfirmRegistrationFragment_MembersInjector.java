/*
 * Fills the five injected fields of ConfirmRegistrationFragment from Dagger providers. The
 * constructor and create store one provider per field. injectMembers then calls get on each
 * provider and writes the result straight into the fragment's fields, so those fields must be
 * reachable from this package. The static inject methods each set one field from a given provider,
 * for callers that inject a single member. The providers' bindings decide whether get returns a
 * shared or a new object; nothing here decides that.
 */
package olx.modules.registration.presentation.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import olx.modules.registration.data.models.request.LoginRequestModel;
import olx.modules.registration.presentation.listeners.SmsCodeListener;
import olx.modules.registration.presentation.presenter.ConfirmRegistrationPresenter;
import olx.modules.registration.presentation.presenter.ResendRegistrationPresenter;
import olx.presentation.validator.FieldValidators;

public final class ConfirmRegistrationFragment_MembersInjector
        implements MembersInjector<ConfirmRegistrationFragment> {
    /**
     * One provider per injected field, kept for the injector's lifetime and queried afresh on
     * every injectMembers call.
     */
    private final Provider<ResendRegistrationPresenter> mResendRegistrationPresenterProvider;
    private final Provider<ConfirmRegistrationPresenter> mConfirmRegistrationPresenterProvider;
    private final Provider<SmsCodeListener> mSmsCodeListenerProvider;
    private final Provider<FieldValidators> mFieldValidatorsProvider;
    private final Provider<LoginRequestModel> loginRequestModelProvider;

    public ConfirmRegistrationFragment_MembersInjector(
            Provider<ResendRegistrationPresenter>
                    mResendRegistrationPresenterProvider,
            Provider<ConfirmRegistrationPresenter>
                    mConfirmRegistrationPresenterProvider,
            Provider<SmsCodeListener> mSmsCodeListenerProvider,
            Provider<FieldValidators> mFieldValidatorsProvider,
            Provider<LoginRequestModel> loginRequestModelProvider) {
        // These null checks run only when the JVM has assertions enabled; without them, a null
        // provider shows up later as a NullPointerException inside injectMembers.
        assert mResendRegistrationPresenterProvider != null;
        this.mResendRegistrationPresenterProvider =
                mResendRegistrationPresenterProvider;
        assert mConfirmRegistrationPresenterProvider != null;
        this.mConfirmRegistrationPresenterProvider =
                mConfirmRegistrationPresenterProvider;
        assert mSmsCodeListenerProvider != null;
        this.mSmsCodeListenerProvider = mSmsCodeListenerProvider;
        assert mFieldValidatorsProvider != null;
        this.mFieldValidatorsProvider = mFieldValidatorsProvider;
        assert loginRequestModelProvider != null;
        this.loginRequestModelProvider = loginRequestModelProvider;
    }

    /**
     * Factory form of the constructor, returning the injector behind the MembersInjector
     * interface.
     */
    public static MembersInjector<ConfirmRegistrationFragment> create(
            Provider<ResendRegistrationPresenter>
                    mResendRegistrationPresenterProvider,
            Provider<ConfirmRegistrationPresenter>
                    mConfirmRegistrationPresenterProvider,
            Provider<SmsCodeListener> mSmsCodeListenerProvider,
            Provider<FieldValidators> mFieldValidatorsProvider,
            Provider<LoginRequestModel> loginRequestModelProvider) {
        return new ConfirmRegistrationFragment_MembersInjector(
                mResendRegistrationPresenterProvider,
                mConfirmRegistrationPresenterProvider,
                mSmsCodeListenerProvider,
                mFieldValidatorsProvider,
                loginRequestModelProvider);
    }

    @Override
    public void injectMembers(ConfirmRegistrationFragment instance) {
        // A null target is rejected before any provider is queried, so a bad call triggers no
        // provider work.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Fields are set in declaration order; if one provider throws, the fields before it are
        // already assigned and the later ones keep their previous values.
        instance.mResendRegistrationPresenter =
                mResendRegistrationPresenterProvider.get();
        instance.mConfirmRegistrationPresenter =
                mConfirmRegistrationPresenterProvider.get();
        instance.mSmsCodeListener = mSmsCodeListenerProvider.get();
        instance.mFieldValidators = mFieldValidatorsProvider.get();
        instance.loginRequestModel = loginRequestModelProvider.get();
    }

    /**
     * Sets only this one field; unlike injectMembers it has no null check, so a null instance
     * fails with a NullPointerException on the assignment.
     */
    public static void injectMResendRegistrationPresenter(
            ConfirmRegistrationFragment instance,
            Provider<ResendRegistrationPresenter>
                    mResendRegistrationPresenterProvider) {
        instance.mResendRegistrationPresenter =
                mResendRegistrationPresenterProvider.get();
    }

    public static void injectMConfirmRegistrationPresenter(
            ConfirmRegistrationFragment instance,
            Provider<ConfirmRegistrationPresenter>
                    mConfirmRegistrationPresenterProvider) {
        instance.mConfirmRegistrationPresenter =
                mConfirmRegistrationPresenterProvider.get();
    }

    public static void injectMSmsCodeListener(ConfirmRegistrationFragment instance,
                                              Provider<SmsCodeListener> mSmsCodeListenerProvider) {
        instance.mSmsCodeListener = mSmsCodeListenerProvider.get();
    }

    public static void injectMFieldValidators(ConfirmRegistrationFragment instance,
                                              Provider<FieldValidators> mFieldValidatorsProvider) {
        instance.mFieldValidators = mFieldValidatorsProvider.get();
    }

    public static void injectLoginRequestModel(ConfirmRegistrationFragment instance,
                                               Provider<LoginRequestModel> loginRequestModelProvider) {
        instance.loginRequestModel = loginRequestModelProvider.get();
    }
}
