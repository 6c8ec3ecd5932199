/*
 * Creates and opens the SQLite database that holds categories, the links from a category to its
 * children, parameters and parameter options. SQLiteOpenHelper calls onCreate only when the
 * database file is new, and that call builds all four tables. onOpen runs on every open and turns
 * on foreign key enforcement, which the ON DELETE CASCADE clauses depend on. The two parameter
 * table schemas come from ParameterDataSource constants, so the column layout that class reads
 * must match what is created here.
 */
package olx.modules.category.data.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class CategorySQLiteDatabaseHelper extends SQLiteOpenHelper {
    public CategorySQLiteDatabaseHelper(Context context, String name, int version) {
        super(context, name, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        createTableCategory(sqLiteDatabase);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        upgradeTableCategory(sqLiteDatabase, oldVersion);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        db.execSQL("PRAGMA foreign_keys = ON");
    }

    private void createTableCategory(SQLiteDatabase sqLiteDatabase) {
        // id is the category's own identifier, separate from the row key _id; the child tables
        // reference id, so it has to be UNIQUE.
        sqLiteDatabase.execSQL("CREATE TABLE category (_id INTEGER NOT NULL PRIMARY KEY, id INTEGER UNIQUE NOT NULL,names VARCHAR NOT NULL,parent_id INTEGER,code VARCHAR NOT NULL,path_url VARCHAR NOT NULL,depth INTEGER NOT NULL,max_photos INTEGER NULL,timestamp INTEGER NOT NULL);");
        sqLiteDatabase.execSQL("CREATE INDEX categoryid_idx ON category (id ASC);");
        sqLiteDatabase.execSQL("CREATE INDEX categorycode_idx ON category (code ASC);");
        sqLiteDatabase.execSQL("CREATE TABLE category_child (_id INTEGER NOT NULL PRIMARY KEY, category_id INTEGER NOT NULL,child_id INTEGER NOT NULL,timestamp INTEGER NOT NULL, CONSTRAINT category_id__child_id UNIQUE (category_id, child_id) FOREIGN KEY (category_id) REFERENCES category(id) ON DELETE CASCADE);");
        sqLiteDatabase.execSQL(ParameterDataSource.SQL_CREATE);
        sqLiteDatabase.execSQL(ParameterDataSource.SQL_PARAMETER_OPTION_TABLE_CREATE);
    }

    private void upgradeTableCategory(SQLiteDatabase sqLiteDatabase, int oldVersion) {
    }
}
