package com.solrarel.clm.util;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A small JSON tree: objects keep their keys in the order set, arrays keep the order added.
 * toString() writes compact JSON text.
 */
public class Json {

    private final Map<String, Json> members;
    private final List<Json> elements;
    private final Object value;

    private Json(Map<String, Json> members, List<Json> elements, Object value) {
        this.members = members;
        this.elements = elements;
        this.value = value;
    }

    public static Json object() {
        return new Json(new LinkedHashMap<String, Json>(), null, null);
    }

    public static Json array() {
        return new Json(null, new ArrayList<Json>(), null);
    }

    /**
     * Wraps a value: a Json stays as it is, a Map becomes an object, a Collection an array,
     * numbers and booleans stay literals and anything else becomes a string. Null gives JSON null.
     */
    public static Json make(Object value) {
        if (value instanceof Json) {
            return (Json) value;
        }
        if (value instanceof Map) {
            Json json = object();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                json.set(String.valueOf(entry.getKey()), entry.getValue());
            }
            return json;
        }
        if (value instanceof Iterable) {
            Json json = array();
            for (Object element : (Iterable<?>) value) {
                json.add(element);
            }
            return json;
        }
        if (value == null || value instanceof Number || value instanceof Boolean) {
            return new Json(null, null, value);
        }
        return new Json(null, null, value.toString());
    }

    /**
     * Sets a member of this object and returns this object.
     */
    public Json set(String key, Object value) {
        members.put(key, make(value));
        return this;
    }

    /**
     * Returns the member stored under key, or null when there is none.
     */
    public Json get(String key) {
        return members.get(key);
    }

    /**
     * Appends an element to this array and returns this array.
     */
    public Json add(Object value) {
        elements.add(make(value));
        return this;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        write(builder);
        return builder.toString();
    }

    private void write(StringBuilder out) {
        if (members != null) {
            out.append('{');
            boolean first = true;
            for (Map.Entry<String, Json> entry : members.entrySet()) {
                if (!first) {
                    out.append(',');
                }
                first = false;
                quote(entry.getKey(), out);
                out.append(':');
                entry.getValue().write(out);
            }
            out.append('}');
        } else if (elements != null) {
            out.append('[');
            for (int i = 0; i < elements.size(); i++) {
                if (i > 0) {
                    out.append(',');
                }
                elements.get(i).write(out);
            }
            out.append(']');
        } else if (value instanceof String) {
            quote((String) value, out);
        } else {
            out.append(String.valueOf(value));
        }
    }

    private static void quote(String text, StringBuilder out) {
        out.append('"');
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '"':
                    out.append("\\\"");
                    break;
                case '\\':
                    out.append("\\\\");
                    break;
                case '\n':
                    out.append("\\n");
                    break;
                case '\r':
                    out.append("\\r");
                    break;
                case '\t':
                    out.append("\\t");
                    break;
                default:
                    if (c < 0x20) {
                        out.append(String.format("\\u%04x", (int) c));
                    } else {
                        out.append(c);
                    }
            }
        }
        out.append('"');
    }
}
