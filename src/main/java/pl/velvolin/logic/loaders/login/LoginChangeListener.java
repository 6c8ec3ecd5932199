package pl.velvolin.logic.loaders.login;

/**
 * Told by the login screens whether the user got logged in.
 */
public interface LoginChangeListener {

    void onLoginSuccess();

    void onLoginFailed();
}
