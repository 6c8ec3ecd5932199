/*
 * Streams the named byte array to an output stream in 4096-byte chunks. Before each chunk is
 * written, it passes the array's length and the running byte total to an optional listener.
 */
package pl.norravia.android.net;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CountingTypedByteArrayWithName extends TypedByteArrayWithName {
	protected long length;
	protected DataLengthProgressListener listener;
	private static final int BUFFER_SIZE = 4096;

	public CountingTypedByteArrayWithName(String mimeType, byte[] bytes, String fileName) {
		super(mimeType, bytes, fileName);
		// The length is taken once from the array given here, and every progress report is
		// measured against it.
		length = bytes.length;
	}
	
	public void setListener(DataLengthProgressListener l) {
		listener = l;
	}
	
	@Override
	public void writeTo(OutputStream out) throws IOException {
		int nRead;
		byte[] data = new byte[BUFFER_SIZE];
		InputStream bytes = super.in();
        try {
        	long total = 0;

        	while ((nRead = bytes.read(data)) != -1) {
        		total += nRead;
        		if (listener != null) {
        			// The report comes before the write. For a 10000-byte array read in full
        			// chunks, the totals reported are 4096, 8192 and 10000.
        			listener.transferredPercentage(length, total);
        		}
			    out.write(data, 0, nRead);
			}
		}finally {
		bytes.close();
		}
	}
}
