/*
 * Stores form parameters for categories, and their selectable options, in two SQLite tables, and
 * reads them back as ParameterModel objects. read walks the parameter rows and, for each one, runs
 * a second query on parameter_option keyed by that parameter's row _id. insert and bulkInsert both
 * call insertParametersContentValue inside a transaction on the shared db. That helper writes the
 * parameter with replace, then writes each option pointing at the row id replace returned. The
 * language preference is handed to every model built during a read.
 */
package olx.modules.category.data.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import olx.data.databases.SQLiteDataSource;
import olx.data.preferences.Preference;
import olx.data.qualifiers.Language;
import olx.modules.category.data.models.request.CategoryRequestModel;
import olx.modules.category.data.models.response.OptionModel;
import olx.modules.category.data.models.response.ParameterModel;

public class ParameterDataSource extends SQLiteDataSource<ParameterModel, CategoryRequestModel> {
    public static final String TABLE_NAME = "parameter";
    public static final String ID = "_id";
    public static final String CATEGORY_ID = "category_id";
    public static final String CODE = "code";
    public static final String TYPE = "type";
    public static final String LABELS = "labels";
    public static final String REQUIRED = "required";
    public static final String DATA_TYPE = "data_type";
    public static final String SUFFIX = "suffix";
    public static final String PURPOSE = "purpose";
    public static final String TIMESTAMP = "timestamp";

    public static final String OPTION_TABLE_NAME = "parameter_option";
    public static final String PARAMETER_ID = "parameter_id";
    public static final String PARAMETER_OPTION = "option";
    public static final String PARAMETER_OPTION_NAMES = "names";

    /**
     * The UNIQUE pair (category_id, code) means a second parameter with the same code in one
     * category conflicts with the first, and the replace call in insertParametersContentValue
     * settles that by removing the old row.
     */
    public static final String SQL_CREATE = "CREATE TABLE " + TABLE_NAME + " (" +
            ID + " INTEGER NOT NULL PRIMARY KEY," +
            CATEGORY_ID + " INTEGER NOT NULL," +
            CODE + " VARCHAR NOT NULL, " +
            TYPE + " VARCHAR NOT NULL," +
            LABELS + " VARCHAR NOT NULL," +
            REQUIRED + " INTEGER NOT NULL," +
            DATA_TYPE + " VARCHAR," +
            SUFFIX + " VARCHAR," +
            PURPOSE + " VARCHAR NOT NULL," +
            TIMESTAMP + " INTEGER NOT NULL, " +
            "CONSTRAINT category_id__code UNIQUE (" + CATEGORY_ID + ", " + CODE + ") " +
            "FOREIGN KEY (" + CATEGORY_ID + ") REFERENCES category(id) ON DELETE CASCADE)";

    /**
     * An option row is unique per parameter row, category and option key, and is tied to its
     * parameter through the foreign key on parameter_id.
     */
    public static final String SQL_PARAMETER_OPTION_TABLE_CREATE = "CREATE TABLE " + OPTION_TABLE_NAME + " (" +
            ID + " INTEGER NOT NULL PRIMARY KEY, " +
            PARAMETER_ID + " INTEGER NOT NULL," +
            CATEGORY_ID + " INTEGER NOT NULL, " +
            PARAMETER_OPTION + " VARCHAR NOT NULL," +
            PARAMETER_OPTION_NAMES + " VARCHAR NOT NULL," +
            TIMESTAMP + " INTEGER NOT NULL, " +
            "CONSTRAINT " + PARAMETER_ID + "__" + CATEGORY_ID + "__" + "parameter_option" + " UNIQUE (" + PARAMETER_ID + ", " + CATEGORY_ID + ", " + PARAMETER_OPTION + ") " +
            "FOREIGN KEY (" + PARAMETER_ID + ") REFERENCES " + TABLE_NAME + "(" + ID + ") ON DELETE CASCADE)";

    /**
     * Read once for each model built, so models carry whatever language is current when read runs.
     */
    private final Preference<String> mLanguage;

    public ParameterDataSource(SQLiteDatabase db, @Language Preference<String> language) {
        super(db);
        mLanguage = language;
    }

    /**
     * Returns null, not an empty list, when no parameter row matches, so callers must check for
     * null. requestModel is ignored; the other arguments go straight to SQLiteDatabase.query.
     */
    @Override
    public List<ParameterModel> read(CategoryRequestModel requestModel, String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {
        List<ParameterModel> parameterModelList = null;
        // A null projection returns every column, so the indexes below follow the column order of
        // SQL_CREATE: 0 _id, 1 category_id, 2 code, 3 type, 4 labels, 5 required, 6 data_type, 7
        // suffix, 8 purpose.
        Cursor cursor = db.query(TABLE_NAME, null, selection, selectionArgs, groupBy, having, orderBy);
        if (cursor.moveToFirst()) {
            parameterModelList = new ArrayList<>();
            do {
                ParameterModel parameterModel = new ParameterModel(new JsonParser(), mLanguage.get());
                parameterModel.categoryId = cursor.getInt(1);
                parameterModel.code = cursor.getString(2);
                parameterModel.type = cursor.getString(3);
                parameterModel.labels = cursor.getString(4);
                parameterModel.required = cursor.getInt(5);
                parameterModel.dataType = cursor.getString(6);
                parameterModel.suffix = cursor.getString(7);
                parameterModel.purpose = cursor.getString(8);
                // Options are matched on the parameter's row _id (column 0), not on its code.
                // Sorting by _id returns them in the order they were written.
                Cursor optionCursor = db.query(OPTION_TABLE_NAME, null, PARAMETER_ID + " = " + cursor.getInt(0), null, null, null, ID + " ASC");
                if (optionCursor.moveToFirst()) {
                    List<OptionModel> optionModels = new ArrayList<>();
                    do {
                        OptionModel optionModel = new OptionModel(new JsonParser(), mLanguage.get());
                        // Option columns are 0 _id, 1 parameter_id, 2 category_id, 3 option, 4
                        // names; parameter_id is not copied into the model.
                        optionModel.categoryId = optionCursor.getInt(2);
                        optionModel.key = optionCursor.getString(3);
                        optionModel.names = optionCursor.getString(4);
                        optionModels.add(optionModel);
                    }
                    while (optionCursor.moveToNext());
                    // When a parameter has no option rows, options keeps whatever value the
                    // ParameterModel constructor gave it.
                    parameterModel.options = optionModels;
                }
                // The option cursor is closed on each pass, so only one is open at a time.
                optionCursor.close();
                parameterModelList.add(parameterModel);
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        return parameterModelList;
    }

    /**
     * Returns the new parameter row id, or -1 if the parameter row or any of its options failed to
     * write. After one option fails, the rest are still attempted. The caller opens and ends the
     * transaction.
     */
    private long insertParametersContentValue(ParameterModel model, int timestamp) {
        ContentValues content = new ContentValues();
        content.put(CATEGORY_ID, model.categoryId);
        content.put(CODE, model.code);
        content.put(TYPE, model.type);
        content.put(LABELS, model.labels);
        content.put(REQUIRED, model.required);
        content.put(DATA_TYPE, model.dataType);
        content.put(SUFFIX, model.suffix);
        content.put(PURPOSE, model.purpose);
        // The timestamp is in epoch seconds, and one value is shared by the parameter and all of
        // its options.
        content.put(TIMESTAMP, timestamp);
        long resultParameter = -1;
        try {
            // A -1 return and a thrown SQLException both leave resultParameter at -1, so a failure
            // is reported only through the return value.
            resultParameter = db.replace(TABLE_NAME, null, content);
        } catch (SQLException e) {
        }
        boolean successful = resultParameter != -1;
        // Options are written only after the parameter row succeeds, because each option needs
        // resultParameter as its parameter_id.
        if (model.options != null && successful) {
            for (int i = 0; i < model.options.size(); i++) {
                OptionModel optionModel = model.options.get(i);
                content = new ContentValues();
                content.put(PARAMETER_ID, resultParameter);
                content.put(CATEGORY_ID, model.categoryId);
                content.put(PARAMETER_OPTION, optionModel.key);
                content.put(PARAMETER_OPTION_NAMES, optionModel.names);
                content.put(TIMESTAMP, timestamp);
                long resultOption = -1;
                try {
                    resultOption = db.replace(OPTION_TABLE_NAME, null, content);
                } catch (SQLException e) {
                }
                if (resultOption == -1) {
                    successful = false;
                }
            }
        }

        // Example: the parameter is written as row 12 with three options and the second option
        // fails; the method returns -1 even though row 12 and the other two options were written.
        return successful ? resultParameter : -1;
    }

    @Override
    public long insert(@NonNull ParameterModel model) {
        if (model == null) {
            return -1;
        }
        // Epoch milliseconds divided by 1000 and cast to int give the seconds value stored in the
        // timestamp columns.
        int timestamp = (int) (System.currentTimeMillis() / 1000);
        db.beginTransaction();
        long resultParameter = insertParametersContentValue(model, timestamp);
        // The transaction is marked successful whatever the result, so rows written before a
        // failure are committed; the -1 return is the only sign of failure.
        db.setTransactionSuccessful();
        db.endTransaction();
        return resultParameter;
    }

    /**
     * Returns false for a null or empty list. Example: with three models where the second fails,
     * the third is never tried, setTransactionSuccessful is skipped, and endTransaction rolls back
     * the first model's rows too.
     */
    @Override
    public boolean bulkInsert(List<ParameterModel> models) {
        if (models == null || models.size() == 0) {
            return false;
        }

        // One timestamp covers the whole batch.
        int timestamp = (int) (System.currentTimeMillis() / 1000);
        db.beginTransaction();
        boolean successful = true;
        Iterator iterator = models.iterator();
        while (iterator.hasNext()) {
            ParameterModel model = (ParameterModel) iterator.next();
            long resultParameter = insertParametersContentValue(model, timestamp);
            if (resultParameter == -1) {
                successful = false;
                break;
            }
        }

        if (successful) {
            db.setTransactionSuccessful();
        }
        db.endTransaction();

        return successful;
    }

    @Override
    public int delete(@NonNull ParameterModel model) {
        // Removes every parameter of the model's category, not only this one, and returns how many
        // parameter rows were deleted.
        String whereClause = CATEGORY_ID + " = " + model.categoryId;
        return db.delete(TABLE_NAME, whereClause, null);
    }

    @Override
    public int update(@NonNull ParameterModel model) {
        return 0;
    }

    @Override
    public void truncateData() {
        // Empties the parameter table; option rows go through the cascade on parameter_id.
        db.delete(TABLE_NAME, null, null);
    }

    @Override
    public int getTotal(@Nullable CategoryRequestModel requestModel, String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {
        return 0;
    }
}
