/*
 * Posted after a successful confirmation. referrer is assigned after construction, not passed in.
 */
package olx.modules.registration.presentation.event;

public class RegistrationSuccessEvent {

    public String referrer;

}
