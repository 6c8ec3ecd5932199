/*
 * Abstract base for DataSource implementations backed by an SQLite database, keeping the database
 * handle passed at construction for subclasses.
 */
package olx.data.databases;

import android.database.sqlite.SQLiteDatabase;

import olx.data.repository.datasource.DataSource;
import olx.data.responses.Model;
import olx.data.responses.RequestModel;

/**
 *
 * @param <T> Model class
 * @param <E> Request class
 */
public abstract class SQLiteDataSource<T extends Model, E extends RequestModel> extends DataSource<T, E> {
    /**
     * Protected and non-final, so subclasses may reassign it.
     */
    protected SQLiteDatabase db;

    public SQLiteDataSource(SQLiteDatabase db) {
        this.db = db;
    }
}
