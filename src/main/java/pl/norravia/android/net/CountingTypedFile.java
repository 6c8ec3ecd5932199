/*
 * Streams a file to an output stream in 4096-byte chunks. Before each chunk is written, it passes
 * the caller-supplied length and the running byte total to an optional listener.
 */
package pl.norravia.android.net;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import retrofit.mime.TypedFile;

public class CountingTypedFile extends TypedFile {
	protected long length;
	protected DataLengthProgressListener listener;
	private static final int BUFFER_SIZE = 4096;

	public CountingTypedFile(String mimeType, File file, long length) {
		super(mimeType, file);
		// The length comes from the caller, not from the file, so the final reported total matches
		// it only if the two agree.
		this.length = length;
	}
	
	public void setListener(DataLengthProgressListener l) {
		listener = l;
	}

	@Override
	public void writeTo(OutputStream out) throws IOException {
		int nRead;
		byte[] data = new byte[BUFFER_SIZE];
		InputStream bytes = new FileInputStream(file());
        try {
        	long total = 0;

        	while ((nRead = bytes.read(data)) != -1) {
        		total += nRead;
        		if (listener != null) {
        			listener.transferredPercentage(length, total);
        		}
			    out.write(data, 0, nRead);
			}
		}finally {
		// Closing in finally releases the file stream whether copying finishes or throws.
		bytes.close();
		}
	}
}
