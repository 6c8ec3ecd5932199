package pl.velvolin.fragments.dialogs.deactivatead.subcontrollers;

import android.os.Bundle;

import pl.velvolin.data.net.responses.TerminationReasonsResponse;

/**
 * Part of controller MVC. Part of logic Form two or multiple options.
 */
public interface DeleteAdSubController {
    /**
     * Called once per response; the radio implementation rebuilds its buttons each time.
     */
    void render(TerminationReasonsResponse data);

    void saveState(Bundle outState);
}
