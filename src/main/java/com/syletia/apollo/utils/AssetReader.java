/*
 * Reads a named file from the application's assets and returns its whole content as UTF-8 text,
 * copying it through a 4096-char buffer.
 */
package com.syletia.apollo.utils;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Loads assets from the assets folder of your application
 */
public class AssetReader {

    private static final int BUFFER_SIZE = 4096;

    public static String asset(Context context, String assetName) {
        try (InputStream inputStream = context.getAssets().open(assetName)) {
            return inputStreamToString(inputStream, "UTF-8");
        } catch (IOException e) {
            // IOException, including a missing asset name, is rethrown unchecked, so callers need
            // no try block.
            throw new RuntimeException(e);
        }
    }

    /**
     * Does not close the stream; in asset, the try-with-resources block closes it.
     */
    public static String inputStreamToString(InputStream inputStream, String encoding) throws IOException {
        StringBuilder stringBuilder = new StringBuilder();
        InputStreamReader inputReader = new InputStreamReader(inputStream, encoding);

        char[] buffer = new char[BUFFER_SIZE];
        int length;
        // read returns -1 at end of stream, and each pass appends only the chars it read, so a
        // short final read adds no stale buffer content.
        while ((length = inputReader.read(buffer)) != -1) {
            stringBuilder.append(buffer, 0, length);
        }
        return stringBuilder.toString();
    }
}
