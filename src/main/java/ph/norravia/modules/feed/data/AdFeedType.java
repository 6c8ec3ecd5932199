/*
 * Lists the feed kinds, each with the string key that fromString maps back to the constant.
 */
package ph.norravia.modules.feed.data;

public enum AdFeedType {
    All("all"),
    Interests("interests");

    String value;

    AdFeedType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }


    /**
     * An unknown key returns null, and a null key throws NullPointerException in the switch.
     */
    public static AdFeedType fromString(String value) {
        AdFeedType type = null;
        switch (value) {
            case "all":
                type = All;
                break;
            case "interests":
                type = Interests;
                break;
        }
        return type;
    }
}
