// Stand-in for the Urban Airship SDK (com.urbanairship), which is not served. Plain: no channel is registered and no push arrives; the push settings are kept on the device.
package com.urbanairship.analytics;

public class Analytics {
    public Analytics() {
    }

    public void addEvent(CustomEvent event) {
    }
}
