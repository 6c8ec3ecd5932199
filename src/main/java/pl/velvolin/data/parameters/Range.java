/*
 * Holds three collections filled by the custom Jackson deserializer named on the class: string
 * lists keyed by string, a set of keys and a set of categories.
 */
package pl.velvolin.data.parameters;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import pl.velvolin.data.deserializers.RangesDeserializer;

/**
 * Preset bounds of a ranged parameter for some categories, read by RangesDeserializer.
 */
@JsonDeserialize(using = RangesDeserializer.class)
public class Range implements Serializable {

    public HashMap<String, ArrayList<String>> values;
    public HashSet<String> keys;
    public HashSet<String> categories;

    /**
     * Keeps the given map and sets themselves, so later changes made through the caller's
     * references show up here.
     */
    public Range(HashMap<String, ArrayList<String>> values, HashSet<String> keys, HashSet<String> categories) {
        this.values = values;
        this.keys = keys;
        this.categories = categories;
    }
}
