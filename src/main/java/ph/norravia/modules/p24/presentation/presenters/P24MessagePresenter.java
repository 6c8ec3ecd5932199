/*
 * Presenter contract that adds a single action, sending a message with user, ad and contact
 * fields, to the loadable presenter lifecycle for a P24MessageView.
 */
package ph.norravia.modules.p24.presentation.presenters;

import olx.presentation.LoadablePresenter;

import ph.norravia.modules.p24.presentation.P24MessageView;

public interface P24MessagePresenter extends LoadablePresenter<P24MessageView> {
  void sendMessage(String user_id, String msg, String adid, String name, String email, String mobile);
}
