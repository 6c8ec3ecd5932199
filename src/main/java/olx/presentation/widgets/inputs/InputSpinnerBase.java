/*
 * Adds spinner operations to InputBase: loading a key-to-label map, selecting by several keys and
 * finding a key by its label.
 */
package olx.presentation.widgets.inputs;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface InputSpinnerBase extends InputBase {

    public void setData(HashMap<String, String> data);

    public boolean isDataSetted();

    @Override
    public void setReadOnly(boolean isReadOnly);

    public void setValue(List<String> keys);

    public <T, E> T getKeyByValue(Map<T, E> map, E value);
}
