package pl.velvolin.data.net.responses.settings;

/**
 * The settings pages send their switches as "1"/"0" or true/false.
 */
final class Flags {

    private Flags() {
    }

    static boolean isOn(String value) {
        return "1".equals(value) || "true".equalsIgnoreCase(value) || "on".equalsIgnoreCase(value);
    }
}
