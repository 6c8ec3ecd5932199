package pl.velvolin.utils;

/**
 * Small string helpers for labels shown to the user.
 */
public class StringsUtils {

    private StringsUtils() {
    }

    /**
     * The text without the prefix when it starts with it (e.g. "Whole Manila" less "Whole " is
     * "Manila"); otherwise the text as it is. Null stays null.
     */
    public static String removePrefix(String text, String prefix) {
        if (text != null && prefix != null && text.startsWith(prefix)) {
            return text.substring(prefix.length());
        }
        return text;
    }
}
