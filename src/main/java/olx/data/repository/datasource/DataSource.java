/*
 * Abstract storage for models: read and getTotal take an optional request plus selection,
 * arguments, grouping, having and sort order shaped like the parts of an SQL query, while insert,
 * bulkInsert, update, delete and truncateData change stored items.
 */
package olx.data.repository.datasource;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.List;

import olx.data.responses.Model;
import olx.data.responses.RequestModel;

public abstract class DataSource<T extends Model, E extends RequestModel> {
  public abstract int getTotal(@Nullable E request, String selection,
                               String[] selectionArgs, String groupBy, String having,
                               String sortOrder);

  public abstract List<T> read(@Nullable E request, String selection, String[] selectionArgs,
                               String groupBy, String having, String sortOrder);

  public abstract long insert(@NonNull T item);

  public abstract void truncateData();

  public abstract boolean bulkInsert(List<T> values);

  public abstract int update(@NonNull T item);

  public abstract int delete(@NonNull T item);

}
