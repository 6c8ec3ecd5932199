/*
 * Broadcast receiver that turns a "referrer" extra such as "utm_source=a&utm_medium=b" into a
 * name-to-value map, attaches it to Ninja as "campaign" and only then tracks an "install" event.
 */
package pl.velvolin.tracker.ninja;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solrarel.clm.jninja.Ninja;

import java.util.HashMap;
import java.util.Map;

public class NinjaReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.hasExtra("referrer")) {
            Map<String, String> params = new HashMap<>();
            String[] utmParams = intent.getStringExtra("referrer").split("&");
            for (String param : utmParams) {
                String[] paramArray = param.split("=");
                String name = paramArray[0];
                // A part with no "=" gets "", and so does one with two, since "x=1=2" splits into
                // three pieces; a repeated name keeps its last value.
                String value = paramArray.length == 2 ? paramArray[1] : "";

                params.put(name, value);
            }

            Ninja.addParam("campaign", params);
            Ninja.trackEvent("install");
        }
    }
}
