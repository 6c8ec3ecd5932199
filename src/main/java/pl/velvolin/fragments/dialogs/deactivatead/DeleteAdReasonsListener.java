package pl.velvolin.fragments.dialogs.deactivatead;

import pl.norravia.android.tasks.StubSimpleTaskListener;
import pl.velvolin.data.net.responses.TerminationReasonsResponse;

/**
 * For listening state of deactivation dialog
 */
public abstract class DeleteAdReasonsListener extends StubSimpleTaskListener<TerminationReasonsResponse, Exception> {

}
