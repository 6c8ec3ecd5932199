// Stand-in for the Urban Airship SDK (com.urbanairship), which is not served. Plain: no channel is registered and no push arrives; the push settings are kept on the device. Token refreshes come through the Instance ID stand-in's listener service, as in the SDK.
package com.urbanairship.push;

import com.google.android.gms.iid.InstanceIDListenerService;

public class UAInstanceIDListenerService extends InstanceIDListenerService {
}
