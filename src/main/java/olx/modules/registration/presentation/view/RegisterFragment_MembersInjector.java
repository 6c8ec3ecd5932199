/*
 * Fills the three injected fields of RegisterFragment from Dagger providers. injectMembers calls
 * each provider's get once and assigns the result directly to the fragment's protected fields, in
 * the order presenter, validators, request model. The static inject methods do the same for a
 * single field from a given provider.
 */
package olx.modules.registration.presentation.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import olx.modules.registration.data.models.request.RegistrationRequestModel;
import olx.modules.registration.presentation.presenter.RegistrationPresenter;
import olx.presentation.validator.FieldValidators;

public final class RegisterFragment_MembersInjector
        implements MembersInjector<RegisterFragment> {
    /**
     * One provider per injected field, queried afresh on every injectMembers call.
     */
    private final Provider<RegistrationPresenter>
            registrationPresenterProvider;
    private final Provider<FieldValidators> fieldValidatorsProvider;
    private final Provider<RegistrationRequestModel>
            registrationRequestModelProvider;

    public RegisterFragment_MembersInjector(
            Provider<RegistrationPresenter> registrationPresenterProvider,
            Provider<FieldValidators> fieldValidatorsProvider,
            Provider<RegistrationRequestModel> registrationRequestModelProvider) {
        // These null checks run only when assertions are enabled; otherwise a null provider fails
        // later inside injectMembers.
        assert registrationPresenterProvider != null;
        this.registrationPresenterProvider = registrationPresenterProvider;
        assert fieldValidatorsProvider != null;
        this.fieldValidatorsProvider = fieldValidatorsProvider;
        assert registrationRequestModelProvider != null;
        this.registrationRequestModelProvider =
                registrationRequestModelProvider;
    }

    public static MembersInjector<RegisterFragment> create(
            Provider<RegistrationPresenter> registrationPresenterProvider,
            Provider<FieldValidators> fieldValidatorsProvider,
            Provider<RegistrationRequestModel> registrationRequestModelProvider) {
        return new RegisterFragment_MembersInjector(registrationPresenterProvider, fieldValidatorsProvider, registrationRequestModelProvider);
    }

    @Override
    public void injectMembers(RegisterFragment instance) {
        // A null target fails before any provider is queried.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.registrationPresenter =
                registrationPresenterProvider.get();
        instance.fieldValidators = fieldValidatorsProvider.get();
        // The request model supplied here is replaced in onViewStateRestored when saved state
        // exists, so injection supplies only the first-run instance.
        instance.registrationRequestModel =
                registrationRequestModelProvider.get();
    }

    /**
     * Single-field variant; it has no null check on the instance, so a null instance fails with a
     * NullPointerException on the assignment.
     */
    public static void injectRegistrationPresenter(
            RegisterFragment instance,
            Provider<RegistrationPresenter> registrationPresenterProvider) {
        instance.registrationPresenter =
                registrationPresenterProvider.get();
    }

    public static void injectFieldValidators(RegisterFragment instance,
                                             Provider<FieldValidators> fieldValidatorsProvider) {
        instance.fieldValidators = fieldValidatorsProvider.get();
    }

    public static void injectRegistrationRequestModel(
            RegisterFragment instance,
            Provider<RegistrationRequestModel>
                    registrationRequestModelProvider) {
        instance.registrationRequestModel =
                registrationRequestModelProvider.get();
    }
}
