/*
 * Payload for the end-of-registration event: a phone and password, both public and mutable.
 */
package olx.modules.registration.presentation.event;

public class RegistrationFinishedEvent {

    public String phone;
    public String password;

    public RegistrationFinishedEvent(final String phone, final String password) {
        this.phone = phone;
        this.password = password;
    }
}
