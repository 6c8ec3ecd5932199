/*
 * Keeps tracks in a single SQLite table that serves as a local queue: addTrack inserts rows,
 * getTracks reads them oldest first by id, and removeTracks deletes the given entries by id. size
 * and removeOlders let a caller trim the oldest rows when the queue grows. Read and write errors
 * are logged and swallowed, so failures show up only as missing rows or an empty list.
 */
package com.solrarel.clm.jninja.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TracksDB extends SQLiteOpenHelper {

    private static final String DB_NAME = "hydraDB.sqlite";

    private static final int DB_VERSION = 1;

    private final static String DROP_STATEMENT = "DROP TABLE IF EXISTS 'hydra_tracks'";

    private final static String TABLE_NAME = "hydra_tracks";

    private final static String COLUMN_ID = "id";

    private final static String COLUMN_TRACK = "track";

    /**
     * id is INTEGER PRIMARY KEY, so SQLite assigns it from the rowid when addTrack leaves it out,
     * and sorting by it approximates insertion order.
     */
    private final static String CREATE_STATEMENT = "CREATE TABLE IF NOT EXISTS '" + TABLE_NAME + "' (" +
            COLUMN_ID + " INTEGER PRIMARY KEY, " +
            COLUMN_TRACK + " TEXT)";
    
    private final static String QUERY_SORT = COLUMN_ID + " ASC";
    
    /**
     * String.format fills %d with the row count; for example, 5 deletes the five rows with the
     * lowest ids.
     */
    private final static String REMOVE_STATEMENT = " DELETE FROM " + TABLE_NAME + " WHERE " + COLUMN_ID + " IN" + 
    		" ( " + 
    			" SELECT " + COLUMN_ID + " FROM " + TABLE_NAME + " ORDER BY " + QUERY_SORT + " " +
    			" LIMIT %d " +
    		")";
    
    private static final String[] QUERY_COLUMNS = new String[] {
    	COLUMN_ID, COLUMN_TRACK
    };

    public TracksDB(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_STATEMENT);
        Log.i("NINJA-DB", "Created Data Base.");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the table, so queued tracks are lost rather than migrated.
        db.execSQL(DROP_STATEMENT);
        Log.i("NINJA-DB", "Droped Data Base.");
        onCreate(db);
    }

    public void addTrack(String url) {
    	try{
    		ContentValues cv = new ContentValues(1);
    		cv.put(COLUMN_TRACK, url);
    		
    		SQLiteDatabase database = getWritableDatabase();
    		
    		long result = database.insert(TABLE_NAME, null, cv);
    		
    		// insert reports failure by returning -1 instead of throwing, so both failure paths
    		// only log.
    		if(result == -1){
    			Log.e("NINJA-DB", "Couldn't insert into DB.");
    		}
    	} catch(SQLiteException ex){
    		Log.e("NINJA-DB", "Error inserting on DB ["+ ex.getClass() +"].");
    	}
    }

    public List<TrackEntry> getTracks() {
    	List<TrackEntry> tracks = new ArrayList<TrackEntry>();
    	try {
    		
			SQLiteDatabase database = getReadableDatabase();
			Cursor cursor = database.query(TABLE_NAME, QUERY_COLUMNS, null, null, null, null, QUERY_SORT);
      
			// On an empty cursor moveToFirst leaves it after the last row, so the loop body never
			// runs and an empty list is returned.
			cursor.moveToFirst();
			while(cursor.isAfterLast() == false) {
				tracks.add(new TrackEntry(cursor.getLong(0), cursor.getString(1)));
				cursor.moveToNext();
			}
			cursor.close();
			
    	} catch(SQLiteException ex) {
    		Log.e("NINJA-DB", "Error reading from DB ["+ ex.getClass() +"].");
    	}		
        
    	return tracks;
    }

    /**
     * Builds a comma-separated id list; for example, ids 3, 4 and 7 give id IN (3, 4, 7). A null
     * or empty list does nothing.
     */
    public void removeTracks(List<TrackEntry> tracks) {
    	if(tracks != null && tracks.isEmpty() == false){
    		StringBuilder idsToDelete = new StringBuilder();
    		
    		Iterator<TrackEntry> iterator = tracks.iterator();
    		while (iterator.hasNext()){
    			TrackEntry entry = iterator.next();
    			idsToDelete.append(entry.getId());
    			if (iterator.hasNext()){
    				idsToDelete.append(", ");
    			}
    		}
    		
    		try {
    			SQLiteDatabase database = getWritableDatabase();

    			int result = database.delete(TABLE_NAME, COLUMN_ID + " IN (" + idsToDelete.toString() + ")", null);

    			if(result == -1){
    				Log.e("NINJA-DB", "Error deleting from DB.");
    			}
    		} catch (SQLiteException ex){
    			Log.e("NINJA-DB", "Error deleting from DB.");
    		}
    	}
    }

    /**
     * Unlike the other methods, this has no try, so an SQLiteException reaches the caller.
     */
    public long size() {
    	return DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE_NAME);
    }
    
    /**
     * Zero or negative amounts are ignored; amount is a long, which matches the %d in the
     * statement.
     */
    public void removeOlders(long amount){
    	if(amount > 0){
    		try{
    			String query = String.format(REMOVE_STATEMENT, amount);
    			getWritableDatabase().execSQL(query);
    		} catch (SQLiteException ex){
    			Log.e("NINJA-DB", "Error deleting from DB.");
    		}
    	}
    }
}
