/*
 * Static helpers that start a service or an activity by class, using an explicit intent with no
 * extras built from the given context.
 */
package pl.norravia.android.general;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

public class StartUtils {

    public static <T extends Service> void startService(Context ctx, Class<T> cls) {
        ctx.startService(new Intent(ctx, cls));
    }

    public static <T extends Activity> void startActivity(Context ctx, Class<T> cls) {
        ctx.startActivity(new Intent(ctx, cls));
    }

}
