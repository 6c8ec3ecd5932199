/*
 * Enumerates the known action types, each bound to its raw string from ActionDetailsConsts, and
 * maps a raw string back to its constant.
 */
package pl.velvolin.data.net.responses;

public enum  ActionDetailsType  implements ActionDetailsConsts{
    Pay(ACTION_BOOST),
    Promote(ACTION_PROMOTE),
    Pushup(ACTION_PUSHUP),
    Refresh(ACTION_REFRESH),
    Confirm(ACTION_CONFIRM),
    ExpressRefresh(ACTION_EXPRESS_REFRESH),
    Edit(ACTION_EDIT),
    Activate(ACTION_ACTIVATE),
    Finish(ACTION_FINISH),
    Remove(ACTION_REMOVE),
    ShareInternal(ACTION_SHARE_INTERNAL);

    private String mValue;

    ActionDetailsType(String value){
        mValue = value;
    }

    public String getValue(){
        return mValue;
    }

    /**
     * Scans the constants in declaration order and returns the first whose string equals the input
     * exactly, case included. A null or unknown input gives null, so callers must check the
     * result.
     */
    public static ActionDetailsType findType(String value){
        for(ActionDetailsType type: ActionDetailsType.values()){
            if(type.getValue().equals(value)){
                return type;
            }
        }
        return null;
    }
}
