/*
 * Watches for location-provider changes and tells one listener whether location is available.
 * register creates a receiver, attaches the listener and registers the receiver with the context
 * for the providers-changed broadcast. unregister clears the listener and unregisters the
 * receiver. Each matching broadcast re-reads the current provider state through isGpsEnabled.
 */
package olx.modules.geolocation.presentation.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;

public class GpsStatusReceiver extends BroadcastReceiver {
    public interface GpsStatusListener {
        void onGpsStatusChanged(boolean enabled);
    }

    private GpsStatusListener listener = null;

    public static GpsStatusReceiver register(Context context, GpsStatusListener listener) {
        GpsStatusReceiver receiver = new GpsStatusReceiver();
        receiver.listener = listener;

        IntentFilter filter = new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION);
        filter.addCategory(Intent.CATEGORY_DEFAULT);

        context.registerReceiver(receiver, filter);
        return receiver;
    }

    public static void unregister(Context context, GpsStatusReceiver broadcastReceiver) {
        if (broadcastReceiver != null) {
            // The listener is cleared before unregistering, so any later onReceive on this
            // instance forwards nothing.
            broadcastReceiver.listener = null;
            context.unregisterReceiver(broadcastReceiver);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The listener is checked again here because unregister may already have set it to null.
        if (intent.getAction().matches(LocationManager.PROVIDERS_CHANGED_ACTION)) {
            if (listener != null) {
                listener.onGpsStatusChanged(isGpsEnabled(context));
            }
        }
    }

    public void unregister(Context context) {
        unregister(context, this);
    }

    public static boolean isGpsEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        boolean gpsEnabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean networkEnabled = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        // Returns true when either the GPS or the network provider is on. For example, GPS off
        // with network on still yields true.
        return (gpsEnabled || networkEnabled);
    }
}
