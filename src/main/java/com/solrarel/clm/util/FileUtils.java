/*
 * Reads whole streams into strings, decoding byte streams as UTF-8, and joins collections with a
 * separator.
 */
package com.solrarel.clm.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collection;

public class FileUtils {

    /**
     * Reads one char at a time until -1 and closes the reader afterwards, but only on success; if
     * read throws, the reader stays open.
     */
    public static String read(InputStreamReader reader) throws IOException {
        int chr;
        StringBuffer contents = new StringBuffer();
        
        while((chr = reader.read()) != -1) {
            contents.append((char) chr);
        }
        
        reader.close();
        return contents.toString();
    }

    public static String read(InputStream stream) throws IOException {
        return FileUtils.read(new InputStreamReader(stream, "UTF-8"));
    }

    public static String readResource(String resource) throws IOException {
        // Looks the resource up through this class, so a name without a leading slash resolves
        // relative to this class's package.
        return FileUtils.read(FileUtils.class.getResourceAsStream(resource));
    }

    /**
     * The first flag skips the separator before the first item; for example, a, b, c with - gives
     * a-b-c, and an empty collection gives an empty string.
     */
    public static String join(Collection<?> collection, String separator) {
        StringBuffer buffer = new StringBuffer();

        boolean first = true;
        for (Object object : collection) {
            if (first) {
                first = false;
            } else {
                buffer.append(separator);
            }

            buffer.append(object);
        }

        return buffer.toString();
    }
}
