/*
 * Holds one object of type T in memory and mirrors it to a private app file using Java object
 * serialization. setData replaces the held object and rewrites the file only when the value
 * actually changes. getData and readFromFile read the file only while nothing is held, then keep
 * returning the in-memory object. The static helpers convert between an object and its serialized
 * bytes and return null when that fails.
 */
package olx.modules.geolocation.data.utils;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Externalizable;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import olx.data.responses.Model;

import org.apache.commons.io.IOUtils;

public class ExternalizableCache<T extends Model & Externalizable> {

  protected T mObject;

  protected Context mContext;
  protected String mFilename;

  public ExternalizableCache(Context context, String filename) {
    mContext = context;
    mFilename = filename;
  }

  public T getData() {
    return readFromFile();
  }

  public void setData(T object) {
    // Equal values skip both the assignment and the write. Going from object A to null passes the
    // second test, so null is stored and written. If both values are null, neither test passes and
    // nothing happens.
    if ((object != null && !object.equals(mObject)) || (mObject != null
        && !mObject.equals(object))) {
      mObject = object;
      writeToFile();
    }
  }

  public void put(T object) {
    setData(object);
  }

  public boolean writeToFile() {
    FileOutputStream fos = null;
    try {
      // MODE_PRIVATE replaces any earlier content of the file on each write.
      fos = mContext.openFileOutput(mFilename, Context.MODE_PRIVATE);
      // objectTobytes returns null if serialization fails. The write then throws, the catch logs
      // it, and the method returns false.
      byte[] bytes = objectTobytes(mObject);
      fos.write(bytes);
      fos.flush();
      return true;
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      if (fos != null) {
        try {
          fos.close();
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
    return false;
  }

  public T readFromFile() {
    // The file is read only while nothing is held. After a successful load, or after any setData,
    // later calls never touch the file. A failed read leaves mObject null, so the next call tries
    // again.
    if (mObject == null) {
      FileInputStream fis = null;
      try {
        fis = mContext.openFileInput(mFilename);
        byte[] bytes = IOUtils.toByteArray(fis);
        // The cast is unchecked, so an object of the wrong type is not detected here. A failed
        // deserialization yields null, which leaves the cache empty.
        mObject = (T) byteToObject(bytes);
      } catch (Exception ignored) {
      } finally {
        IOUtils.closeQuietly(fis);
      }
    }
    return mObject;
  }

  /**
   * Returns null instead of throwing if the object cannot be serialized.
   */
  public static byte[] objectTobytes(Serializable obj) {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    ObjectOutputStream os;
    byte[] data = null;
    try {
      os = new ObjectOutputStream(out);
      os.writeObject(obj);
      data = out.toByteArray();
      out.close();
    } catch (IOException e) {
      e.printStackTrace();
    }

    return data;
  }

  /**
   * Returns null if the bytes cannot be deserialized, for example when the array is empty or the
   * class cannot be found.
   */
  public static Object byteToObject(byte[] arrayBytes) {
    try {
      ObjectInputStream in =
          new ObjectInputStream(new ByteArrayInputStream(arrayBytes));
      return in.readObject();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    return null;
  }
}
