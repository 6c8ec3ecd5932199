package olx.presentation.data.parameters;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The values a parameter offers: display names by key, the keys in their order, and per key the
 * parents it applies to and its icons.
 */
public class ValueValues implements Serializable {

    /**
     * The maps and key list start empty so callers can add entries without null checks. icons
     * stays null until it is set.
     */
    public ValueValues() {
        forParents = new HashMap<>();
        vals = new HashMap<>();
        keys = new ArrayList<>();
    }

    public HashMap<String, ArrayList<String>> icons;

    public HashMap<String, ArrayList<String>> forParents;

    public HashMap<String, String> vals;

    public ArrayList<String> keys;
}
