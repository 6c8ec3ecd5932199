/*
 * Holds a single model in memory and mirrors it to a private internal file through Java object
 * serialization. setData, put, update and putList replace the in-memory object and rewrite the
 * file only when the value changes; getData and getList return the in-memory object, loading it
 * from the file first when none is held. mObject is the state these paths share, and isCached and
 * isExpired both report false.
 */
package olx.data.storage.serialization;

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
import java.util.Arrays;
import java.util.List;

import olx.data.responses.Model;
import olx.data.responses.RequestModel;

import org.apache.commons.io.IOUtils;

/**
 * This class uses externalizable to write and read from an internal file.
 */
public class ExternalizableCache<T extends Model & Externalizable, E extends RequestModel>
    implements SerializableCache<T, E> {

  protected Context mContext;
  protected String mFilename;
  /**
   * Current cached object; null until set or successfully loaded.
   */
  protected T mObject;

  public ExternalizableCache(Context context, String filename) {
    mContext = context;
    mFilename = filename;
  }

  @Override
  public T getData() {
    return readFromFile();
  }

  @Override
  public void setData(T data) {
    // Writes only on change: with mObject null and data X the first test holds, with data null and
    // mObject X the second holds and null is written; two nulls or equal objects skip the write.
    if (data != null && !data.equals(mObject)
        || mObject != null && !mObject.equals(data)) {
      mObject = data;
      writeToFile();
    }
  }

  @Override
  public T get(RequestModel requestModel) {
    return null;
  }

  @Override
  public List<T> getList(RequestModel requestModel) {
    // Wraps the single object in a one-element list, whose element is null when nothing could be
    // loaded.
    return Arrays.asList(readFromFile());
  }

  @Override
  public void put(T model) {
    setData(model);
  }

  @Override
  public void putList(List<T> models) {
    // Only the first element is kept; null or empty lists change nothing.
    if (models != null && !models.isEmpty()) {
      setData(models.get(0));
    }
  }

  @Override
  public void putRequest(E requestModel) {

  }

  @Override
  public void update(T model) {
    setData(model);
  }

  @Override
  public boolean isCached(E requestModel) {
    return false;
  }

  @Override
  public boolean isExpired(E requestModel) {
    return false;
  }

  @Override
  public void remove(T model) {

  }

  @Override
  public void removeAll() {

  }

  @Override
  public boolean writeToFile() {
    boolean result = false;
    FileOutputStream fos = null;
    try {
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      fos = mContext.openFileOutput(mFilename,
          Context.MODE_PRIVATE);
      // If serialization fails objectTobytes yields null, write then throws, and the catch returns
      // false.
      fos.write(objectTobytes(mObject));

      fos.flush();

      result = true;
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      if (fos != null)
        try {
          fos.close();
        } catch (Exception ex) {
          ex.printStackTrace();
        }
    }
    return result;
  }

  @Override
  public T readFromFile() {
    if (mObject == null) {
      //load from file
      FileInputStream fis = null;
      try {
        fis = mContext.openFileInput(mFilename);
        // Any read failure, such as a missing file, is swallowed and mObject stays null, so the
        // next call tries the file again.
        mObject = (T) byteToObject(IOUtils.toByteArray(fis));
      } catch (Exception e) {
      } finally {
        IOUtils.closeQuietly(fis);
      }
    }
    return mObject;
  }

  public static byte[] objectTobytes(Serializable obj) {
    byte[] bytes = null;
    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    try {
      ObjectOutputStream oos = new ObjectOutputStream(bos);
      oos.writeObject(obj);
      bytes = bos.toByteArray();
      bos.close();
    } catch (IOException e) {
      e.printStackTrace();
    }
    return bytes;
  }

  public static Object byteToObject(byte[] bytes) {
    Object obj = null;
    try {
      ObjectInputStream bis =
          new ObjectInputStream(new ByteArrayInputStream(bytes));
      obj = bis.readObject();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return obj;
  }
}
