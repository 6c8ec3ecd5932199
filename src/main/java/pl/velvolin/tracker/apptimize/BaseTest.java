/*
 * Opens the private "apptimizeTest" preferences file on the first getPreferences call and keeps it
 * in a static field for all later callers.
 */
package pl.velvolin.tracker.apptimize;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class BaseTest {
    private static SharedPreferences sharedPreferences;

    public static SharedPreferences getPreferences(Context context) {
        if(sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences("apptimizeTest", Context.MODE_PRIVATE);
        }
        return sharedPreferences;
    }
}
