package pl.velvolin.data.net.responses;

/**
 * The lists of the user's own ads; the value is the i2/myaccount/{value}/ path segment.
 */
public enum MyAdListType {
    Active("active"),
    Waiting("waiting"),
    Archive("archive"),
    Moderated("moderated");

    private final String value;

    MyAdListType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * The type with this value; null for null or an unknown value.
     */
    public static MyAdListType fromString(String value) {
        if (value != null) {
            for (MyAdListType type : values()) {
                if (type.value.equals(value)) {
                    return type;
                }
            }
        }
        return null;
    }
}
