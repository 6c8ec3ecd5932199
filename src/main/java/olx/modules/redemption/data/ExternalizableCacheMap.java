/*
 * Keeps a key-value map in memory and saves and restores it as one Java-serialized object in an
 * app-private file named at construction. The constructor loads that file at once, and later
 * changes persist only when writeToFile is called. objectTobytes and byteToObject wrap
 * ObjectOutputStream and ObjectInputStream. Because the class is Externalizable, those streams
 * pass the contents through writeExternal and readExternal, which store the entries as an array of
 * two-element key-value arrays.
 */
package olx.modules.redemption.data;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Externalizable;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.io.IOUtils;

/**
 * Implementation of a map which is persisted
 */
@SuppressWarnings("unchecked")
public class ExternalizableCacheMap<K, V> extends HashMap<K, V> implements Externalizable {

    protected Context mContext;
    protected String mFilename;

    public ExternalizableCacheMap(Context context, String filename) {
        mContext = context;
        mFilename = filename;
        this.readFromFile();
    }

    /**
     * This can be overidden in a subclass to use your own Externalizable strategy
     *
     * @param in
     * @throws IOException
     * @throws ClassNotFoundException
     */
    public void readExternal(ObjectInput in) throws IOException,
            ClassNotFoundException {
        // Expects the layout writeExternal produces: an Object[] whose elements are each an
        // Object[] with the key at index 0 and the value at index 1. A null array adds nothing,
        // and entries are added on top of what the map already holds.
        Object[] objects = (Object[]) in.readObject();
        if (objects != null) {
            for (Object object : objects) {
                put((K) ((Object[]) object)[0], (V) ((Object[]) object)[1]);
            }
        }
    }

    /**
     * This can be overidden in a subclass to use your own Externalizable strategy
     *
     * @param out
     * @throws IOException
     */
    public void writeExternal(ObjectOutput out) throws IOException {
        // The array is sized from size(), so count reaches every slot exactly once. An empty map
        // writes a zero-length array.
        Object[] map = new Object[this.size()];
        int count = 0;
        for (Map.Entry<K, V> entry : this.entrySet()) {
            map[count++] = new Object[]{entry.getKey(), entry.getValue()};
        }
        out.writeObject(map);
    }

    public boolean writeToFile() {
        FileOutputStream fos = null;
        boolean res = false;

        try {
            // MODE_PRIVATE replaces any earlier content, so the file holds only the latest
            // snapshot. If objectTobytes returned null, write throws, the catch logs it and false
            // is returned.
            fos = mContext.openFileOutput(mFilename, Context.MODE_PRIVATE);
            fos.write(objectTobytes(this));
            fos.flush();
            res = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null)
                    fos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return res;
    }

    public void readFromFile() {
        // Read em
        try {
            FileInputStream fis = mContext.openFileInput(mFilename);
            byte[] bytes;
            try {
                bytes = IOUtils.toByteArray(fis);
            } finally {
                fis.close();
            }
            // This runs only after the file was opened and read, so a missing file leaves the
            // current entries untouched. If byteToObject then returns null, putAll throws, the
            // catch swallows it and the map stays empty.
            this.clear();
            this.putAll((ExternalizableCacheMap) byteToObject(bytes));
        } catch (Exception e) {
            // file not found will fail here
        }
    }

    public static byte[] objectTobytes(Serializable o) {
        Log.d("ExternCache", "objectToString");
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] bytes = null;
        try {
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(o);
            // Serialization errors, such as a key or value that is not serializable, are
            // IOExceptions here, so the method returns null.
            bytes = baos.toByteArray();
            baos.close();
            Log.d("ExternCache", "objectToString has result? " + (bytes != null));
        } catch (IOException e) {
            e.printStackTrace();
            Log.d("ExternCache", "objectToString: exception = " + e.getMessage());
        }

        return bytes;
    }

    public static Object byteToObject(byte[] byteData) {
        Log.d("ExternCache", "stringToObject");

        Object result = null;

        try {
            // Any failure, including corrupt bytes, a missing class or a null array, is logged and
            // yields null.
            result = new ObjectInputStream(new ByteArrayInputStream(byteData)).readObject();
            Log.d("ExternCache", "stringToObject has result? " + (result != null));
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("ExternCache", "stringToObject: exception = " + e.getMessage());
        }

        return result;
    }

}
