/*
 * Serializable Model wrapping a list, with methods that forward to it.
 */
package olx.data.responses;

import android.support.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ListModel<T> extends Model implements Serializable {

  private List<T> mList;

  public ListModel() {
    mList = new ArrayList<>();
  }

  /**
   * Keeps the passed list itself rather than a copy, so changes through either reference show in
   * both.
   */
  public ListModel(@NonNull List list) {
    mList = list;
  }

  /**
   * Returns the live backing list, not a copy.
   */
  public List<T> getList() {
    return mList;
  }

  public int size() {
    return mList.size();
  }

  public T get(int i) {
    return mList.get(i);
  }

  public boolean add(T object) {
    return mList.add(object);
  }

  public boolean add(List object) {
    return mList.addAll(object);
  }

  public void clear() {
    mList.clear();
  }

  public void remove(int index) {
    mList.remove(index);
  }
}
