package pl.norravia.android.net;

import retrofit.mime.TypedByteArray;

/**
 * Extends "retrofit TypedByteArray".
 * Byte array with named file. Provides file name without mime type, 
 * used by sync request as name of file attached to web service form
 *
 */
public class TypedByteArrayWithName extends TypedByteArray {
	/**
	 * Returned unchanged by fileName() as the name of the multipart file part. It may be null.
	 */
	protected String fileName;

    public TypedByteArrayWithName(String mimeType, byte[] bytes, String fileName) {
        super(mimeType, bytes);
        this.fileName = fileName;
    }

    @Override
    public String fileName() {
        return fileName;
    }
}
