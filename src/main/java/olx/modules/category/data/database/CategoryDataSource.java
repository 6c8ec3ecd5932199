/*
 * Stores categories in SQLite: one row per category in the category table, each category's child
 * ids in category_child, and its parameters through a separate data source. read turns a request
 * into a WHERE clause and then either fetches the matching rows or walks up the parent chain.
 * getCategories builds each model from its row, its child rows and its parameters. Every write
 * stamps rows with the current time in seconds, so callers can count rows newer than a cutoff
 * through getTotal to judge expiry. Insertion goes through insertCategoryContentValue, which also
 * writes children and parameters and reports a failure in any part as -1.
 */
package olx.modules.category.data.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.common.collect.Lists;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import olx.data.databases.SQLiteDataSource;
import olx.data.preferences.Preference;
import olx.data.qualifiers.Language;
import olx.data.repository.datasource.DataSource;
import olx.modules.category.data.models.request.CategoryRequestModel;
import olx.modules.category.data.models.response.CategoryChildModel;
import olx.modules.category.data.models.response.CategoryModel;

public class CategoryDataSource extends SQLiteDataSource<CategoryModel, CategoryRequestModel> {

    /**
     * Reads and writes category parameters; it is queried with a category_id filter for each
     * category and bulk-inserted alongside each category.
     */
    private final DataSource mParameterDataSource;
    /**
     * Its current value is passed to every CategoryModel built from a row.
     */
    private final Preference<String> mLanguage;

    public static final String TABLE_NAME = "category";
    public static final String ID = "_id";

    public static final String CATEGORY_ID = "id";
    public static final String NAMES = "names";
    public static final String PARENT_ID = "parent_id";
    public static final String CODE = "code";
    public static final String PATH_URL = "path_url";
    public static final String DEPTH = "depth";
    public static final String MAX_PHOTOS = "max_photos";
    /**
     * Holds the time of insertion in seconds since the epoch.
     */
    public static final String TIMESTAMP = "timestamp";

    public static final String CATEGORY_CHILD_TABLE_NAME = "category_child";
    public static final String CHILD_CATEGORY_ID = "category_id";
    public static final String CHILD_ID = "child_id";

    /**
     * getCategories reads columns back by position, so the order here fixes those indexes: _id is
     * 0, id is 1, and so on up to max_photos at 7. Because id is unique, replace overwrites an
     * existing category with the same id.
     */
    public final static String SQL_CREATE = "CREATE TABLE " + TABLE_NAME + " (" +
            ID + " INTEGER NOT NULL PRIMARY KEY, " +
            CATEGORY_ID + " INTEGER UNIQUE NOT NULL," +
            NAMES + " VARCHAR NOT NULL," +
            PARENT_ID + " INTEGER," +
            CODE + " VARCHAR NOT NULL," +
            PATH_URL + " VARCHAR NOT NULL," +
            DEPTH + " INTEGER NOT NULL," +
            MAX_PHOTOS + " INTEGER NULL," +
            TIMESTAMP + " INTEGER NOT NULL" + ");" +

            "CREATE INDEX categoryid_idx ON " + TABLE_NAME + " (" + CATEGORY_ID + " ASC);" +
            "CREATE INDEX categorycode_idx ON " + TABLE_NAME + " (" + CODE + " ASC);";

    /**
     * The unique (category_id, child_id) pair makes reinserting the same child replace its row
     * instead of adding a second one.
     */
    public final static String SQL_CATEGORY_CHILD_CREATE = "CREATE TABLE " + CATEGORY_CHILD_TABLE_NAME + " (" +
            ID + " INTEGER NOT NULL PRIMARY KEY, " +
            CHILD_CATEGORY_ID + " INTEGER NOT NULL," +
            CHILD_ID + " INTEGER NOT NULL," +
            TIMESTAMP + " INTEGER NOT NULL, " +
            "CONSTRAINT " + CHILD_CATEGORY_ID + "__" +
            CHILD_ID + " UNIQUE (" + CHILD_CATEGORY_ID + ", " +
            CHILD_ID + ") FOREIGN KEY (" + CHILD_CATEGORY_ID + ") REFERENCES category(id) ON DELETE CASCADE" +
            ");";

    public CategoryDataSource(SQLiteDatabase dataBase,
                              DataSource parameterDataSource,
                              @Language Preference<String> lang) {

        super(dataBase);
        mParameterDataSource = parameterDataSource;
        mLanguage = lang;
    }

    /**
     * Filters are tried in order. A nonzero categoryId selects that category; otherwise a nonzero
     * parentId selects its children; otherwise, unless isAllCategories is set, only roots with
     * parent_id 0 are selected. A null request or isAllCategories leaves the caller's selection as
     * it is. For example, categoryId 0, parentId 7 and a null selection give " parent_id = 7".
     */
    @Override
    public List<CategoryModel> read(CategoryRequestModel requestModel,
                                    String selection,
                                    String[] selectionArgs,
                                    String groupBy,
                                    String having,
                                    String sortOrder) {
        boolean parent = false;
        String where = selection;

        if (requestModel != null) {
            if (requestModel.categoryId != 0) {
                // get a specific category or its parents
                where = selection != null ?
                        selection + " AND " + CATEGORY_ID + " = " + requestModel.categoryId :
                        " " + CATEGORY_ID + " = " + requestModel.categoryId;
                // Parent walking applies only with a categoryId. The walk builds its own id clause
                // from the original selection, so the where built above is dropped in that case.
                parent = requestModel.isShouldGetParents;


            } else if (requestModel.parentId != 0) {
                // get children of a specific category
                where = selection != null ?
                        selection + " AND " + PARENT_ID + " = " + requestModel.parentId :
                        " " + PARENT_ID + " = " + requestModel.parentId;

            } else if (!requestModel.isAllCategories) {
                // get all top level categories
                where = selection != null ?
                        selection + " AND " + PARENT_ID + " = 0" :
                        " " + PARENT_ID + " = 0";
            } // else everything
        }

        return parent ?
                getCategoryParents(requestModel, selection, selectionArgs, groupBy, having, sortOrder) :
                getCategories(requestModel, where, selectionArgs, groupBy, having, sortOrder);
    }

    /**
     * Starts at the requested category and follows parentId upward, one query per level, until it
     * reaches a category whose parentId is 0. For example, category 30 with parent 12, whose own
     * parent is 0, collects [30, 12] and reverses it to [12, 30], root first. The walk stops early
     * when a lookup returns no row or more than one, and the method returns null when nothing was
     * found.
     */
    private List<CategoryModel> getCategoryParents(CategoryRequestModel requestModel,
                                                   String selection,
                                                   String[] selectionArgs,
                                                   String groupBy,
                                                   String having,
                                                   String sortOrder) {

        // update selection clause
        String where = requestModel != null ?
                selection != null ?
                        selection + " AND " + CATEGORY_ID + " = " + requestModel.categoryId :
                        " " + CATEGORY_ID + " = " + requestModel.categoryId
                :
                selection;

        boolean isParent;

        List<CategoryModel> categories = new ArrayList<>();
        do {
            isParent = false;
            List<CategoryModel> parents = getCategories(requestModel, where, selectionArgs,
                    groupBy, having, sortOrder);
            if (parents != null && parents.size() > 0 && parents.size() < 2) {
                final CategoryModel category = parents.get(0);
                if (category.parentId != 0) {
                    isParent = true;
                    // update selection clause
                    where = selection != null ?
                            selection + " AND " + CATEGORY_ID + " = " + category.parentId :
                            " " + CATEGORY_ID + " = " + category.parentId;
                } else {
                    // update selection clause
                    where = selection;
                }
                categories.add(category);
            }

        } while (isParent);

        if (categories.size() > 1) {
            // reverse List
            categories = Lists.reverse(categories);
        }

        return categories.size() > 0 ? categories : null;
    }

    /**
     * Returns null rather than an empty list when no row matches; getCategoryParents checks for
     * that.
     */
    private List<CategoryModel> getCategories(CategoryRequestModel requestModel,
                                              String selection,
                                              String[] selectionArgs,
                                              String groupBy,
                                              String having,
                                              String sortOrder) {
        List<CategoryModel> categories = null;
        Cursor cursor = db.query(
                TABLE_NAME,
                null,
                selection,
                selectionArgs,
                groupBy,
                having,
                sortOrder
        );
        if (cursor.moveToFirst()) {
            categories = new ArrayList<>();
            do {
                CategoryModel category = new CategoryModel(new JsonParser(), mLanguage.get());
                // Column 0 (_id) is skipped because the row id is not part of the model.
                category.id = cursor.getInt(1);
                category.names = cursor.getString(2);
                category.parentId = cursor.getInt(3);
                category.code = cursor.getString(4);
                category.pathUrl = cursor.getString(5);
                category.depth = cursor.getInt(6);
                category.maxPhotos = cursor.getInt(7);

                // Runs one extra query per category to load its child ids, ordered by _id; when a
                // category has no child rows, this method leaves its children unset.
                Cursor childCursor = db.query(
                        CATEGORY_CHILD_TABLE_NAME,
                        null,
                        CHILD_CATEGORY_ID + " = " + category.id,
                        null,
                        null,
                        null,
                        ID + " ASC");

                if (childCursor.moveToFirst()) {
                    List<CategoryChildModel> children = new ArrayList<>();
                    do {
                        CategoryChildModel child = new CategoryChildModel();
                        child.categoryId = childCursor.getInt(1);
                        child.childId = childCursor.getInt(2);
                        children.add(child);
                    } while (childCursor.moveToNext());
                    category.children = children;
                }
                childCursor.close();

                // The request model is passed on with a category_id filter, so the parameter
                // source sees the same request for every category.
                List parameterModels = mParameterDataSource.read(
                        requestModel,
                        "category_id = " + category.id,
                        null,
                        null,
                        null,
                        ID + " ASC"
                );
                // A null result leaves the model's parameters as they were.
                if (parameterModels != null) {
                    category.parameters = parameterModels;
                }

                categories.add(category);
            } while (cursor.moveToNext());

        }
        cursor.close();

        return categories;
    }

    /**
     * Uses the current time in seconds as the row timestamp; a null category returns -1 without
     * touching the database.
     */
    @Override
    public long insert(@NonNull CategoryModel category) {
        long result = -1;
        if (category != null) {
            final int today = (int) (System.currentTimeMillis() / 1000);
            db.beginTransaction();
            result = insertCategoryContentValue(category, today);
            db.setTransactionSuccessful();
            db.endTransaction();
        }

        return result;
    }

    /**
     * All categories share one timestamp and one transaction. The loop keeps going after a
     * failure, but any -1 leaves the transaction unmarked, so ending it rolls back every row.
     */
    @Override
    public boolean bulkInsert(List<CategoryModel> values) {
        final int today = (int) (System.currentTimeMillis() / 1000);
        boolean isSuccess = true;
        db.beginTransaction();
        for (CategoryModel category : values) {
            long success = insertCategoryContentValue(category, today);
            isSuccess = success != -1 && isSuccess;
        }

        if (isSuccess) {
            db.setTransactionSuccessful();
        }
        db.endTransaction();

        return isSuccess;
    }

    /**
     * Matches on the category id, not on _id.
     */
    @Override
    public int delete(@NonNull CategoryModel entry) {
        return db.delete(
                TABLE_NAME,
                CATEGORY_ID + " = " + entry.id,
                null
        );
    }

    /**
     * Updating does nothing and reports zero rows; to change a stored category, insert it again,
     * which replaces the row by id.
     */
    @Override
    public int update(@NonNull CategoryModel entry) {
        return 0;
    }

    @Override
    public void truncateData() {
        // Delete from table, we dont have to take care of smaller tables because of foreign keys set to delete on cascade mode
        db.delete(TABLE_NAME,
                null,
                null);
    }

    /**
     * Builds raw SQL instead of calling query. A nonzero categoryId counts that category, a
     * nonzero parentId counts that parent's child rows in category_child, and any other case
     * counts all rows with a nonzero id. For example, selection "timestamp >100" with categoryId 5
     * gives SELECT COUNT(_id) FROM category WHERE timestamp >100 AND  id = 5. groupBy, having and
     * sortOrder are ignored.
     */
    @Override
    public int getTotal(@Nullable CategoryRequestModel requestModel,
                        String selection, String[] selectionArgs,
                        String groupBy,
                        String having,
                        String sortOrder) {
        String table = TABLE_NAME;
        selection = selection != null ?
                " WHERE " + selection + " AND " :
                " WHERE ";
        if (requestModel != null) {
            if (requestModel.categoryId != 0) {
                // get a specific category or its parents
                selection += " " + CATEGORY_ID + " = " + requestModel.categoryId;

            } else if (requestModel.parentId != 0) {
                // get children of a specific category
                selection += " " + CHILD_CATEGORY_ID + " = " + requestModel.parentId;
                // The parent filter counts through the child table, whose category_id column holds
                // the parent's id.
                table = CATEGORY_CHILD_TABLE_NAME;
            } else {
                // everything
                selection += " " + CATEGORY_ID + " != 0";
            }
        } else {
            selection += " " + CATEGORY_ID + " != 0";
        }

        String sql = "SELECT COUNT(" + ID + ") FROM " + table + selection;

        final Cursor cursor = db.rawQuery(sql, null);
        // COUNT always yields exactly one row, so moving to the first row is enough.
        cursor.moveToFirst();
        int size = cursor.getInt(0);
        cursor.close();
        return size;
    }

    /**
     * Writes one category and then, only if its row was stored, its children and parameters.
     * Returns the row id, or -1 if the row, the children or the parameters failed.
     */
    private long insertCategoryContentValue(CategoryModel category, int today) {
        boolean childrenSuccess = true;
        boolean parameterSuccess = true;

        final ContentValues values = new ContentValues();
        values.put(CATEGORY_ID, category.id);
        values.put(NAMES, category.names);
        values.put(PARENT_ID, category.parentId);
        values.put(CODE, category.code);
        values.put(PATH_URL, category.pathUrl);
        values.put(DEPTH, category.depth);
        values.put(MAX_PHOTOS, category.maxPhotos);
        values.put(TIMESTAMP, today);

        long result = -1;
        try {
            // replace removes any row with the same unique id before inserting, so reinserting a
            // category refreshes it; any SQLException thrown is swallowed and leaves -1.
            result = db.replace(TABLE_NAME, null, values);
        } catch (SQLException e) {
        }
        final boolean success = result != -1;

        if (success) {
            if (category.children != null) {
                childrenSuccess = insertCategoryChildren(category, today);
            }

            if (category.parameters != null) {
                parameterSuccess = mParameterDataSource.bulkInsert(category.parameters);
            }

            result = parameterSuccess && childrenSuccess ? result : -1;
        }

        return result;
    }

    /**
     * Runs in its own transaction and stops at the first failed row, committing the child rows
     * only when all of them succeeded.
     */
    private boolean insertCategoryChildren(CategoryModel category, int today) {
        db.beginTransaction();
        boolean success = true;
        for (CategoryChildModel child : category.children) {
            final ContentValues values = new ContentValues();
            values.put(CHILD_CATEGORY_ID, category.id);
            values.put(CHILD_ID, child.childId);
            values.put(TIMESTAMP, today);
            try {
                success = db.replace(CATEGORY_CHILD_TABLE_NAME, null, values) != -1 && success;
            } catch (SQLException e) {
                // a failing row fails the children insert
                success = false;
            }
            if (!success) {
                break;
            }
        }
        if (success) {
            db.setTransactionSuccessful();
        }
        db.endTransaction();

        return success;
    }
}
