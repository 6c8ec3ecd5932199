/*
 * Raw action type strings shared with ActionDetailsType, which implements this package-private
 * interface to reference them without a prefix. ACTION_BOOST holds "pay", and the enum binds it to
 * the Pay constant.
 */
package pl.velvolin.data.net.responses;

interface ActionDetailsConsts {

    String ACTION_BOOST = "pay";
    String ACTION_PROMOTE = "promote";
    String ACTION_PUSHUP = "pushup";
    String ACTION_REFRESH = "refresh";
    String ACTION_CONFIRM = "confirm";
    String ACTION_EXPRESS_REFRESH = "expressrefresh";
    String ACTION_EDIT = "edit";
    String ACTION_ACTIVATE = "activate";
    String ACTION_FINISH = "finish";
    String ACTION_REMOVE = "remove";
    String ACTION_SHARE_INTERNAL = "share_internal";
}
