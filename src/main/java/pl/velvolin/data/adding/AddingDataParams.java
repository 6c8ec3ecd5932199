/*
 * Serializable holder for a map from parameter name to a string-keyed map.
 */
package pl.velvolin.data.adding;

import java.io.Serializable;
import java.util.HashMap;

public class AddingDataParams implements Serializable {
    public HashMap<String, HashMap<String, String>> params = new HashMap<>();
}
