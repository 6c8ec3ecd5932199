package com.syletia.apollo.domain;

/**
 * Declares the data-saver states and the callbacks for a state change, turning on or off,
 * automatic switch-off and prompting, plus a default-prompt choice.
 */
public interface DataSaverModeListener {

    enum DataSaverState {
        FastWifi,
        SlowWifi,
        Mobile,
        Unknown
    }

    boolean shouldUseDefaultPrompt();

    void onStateChanged();

    void onTurnOn();

    void onTurnOff();

    void onAutoOff();

    void onPromptToTurnOn();
}
