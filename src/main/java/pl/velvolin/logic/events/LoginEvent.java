/*
 * Carries the server's login response inside an event object, held in a public field that can be
 * reassigned.
 */
package pl.velvolin.logic.events;

import pl.velvolin.data.net.responses.LoginResponse;

public class LoginEvent{
    public LoginResponse loginResponse;

    public LoginEvent(LoginResponse loginResponse) {
        this.loginResponse = loginResponse;
    }
}
