/*
 * Looks up the MediaStore id of an external image by matching its data column against a file path.
 * It returns the first match's id, or 0 when none matches.
 */
package pl.norravia.android.util;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class MediaStoreHelper {
	public static long getImageIdFromFilePath(final String filePath, final ContentResolver cr) {
		Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
		long photo_id = 0;

		// Under LIKE, any % or _ in the path acts as a wildcard.
		String selection = MediaStore.Images.ImageColumns.DATA + " LIKE ?";
		String[] projection = { MediaStore.Images.Media._ID };

		String[] selectionArgs = { filePath };

		Cursor cursor = cr.query(uri, projection, selection, selectionArgs, null);

		if (cursor.moveToFirst()) {
			photo_id = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID));
		}
		cursor.close();

		return photo_id;
	}

}
