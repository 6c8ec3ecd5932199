package stubserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Small builders for JSON bodies. */
final class Json {
    private Json() {
    }

    /** Object from key, value pairs, in order. */
    static Map<String, Object> o(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put(String.valueOf(kv[i]), kv[i + 1]);
        return m;
    }

    static List<Object> l(Object... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    static Map<String, Object> ok() {
        return o("status", "ok");
    }

    /** An i2 error with form errors: field, message, field, message... */
    static Map<String, Object> formErrors(Object... fieldMsg) {
        return o("status", "error", "formErrors", o(fieldMsg));
    }

    /** The open API's {status{code,message}, data} wrapper. */
    static Map<String, Object> openOk(Object data) {
        return o("status", o("code", 200, "message", "OK"), "data", data);
    }

    static boolean on(String flag) {
        return flag != null && (flag.equals("1") || flag.equalsIgnoreCase("true") || flag.equalsIgnoreCase("on"));
    }

    static String blank(String s) {
        return s == null ? "" : s;
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
