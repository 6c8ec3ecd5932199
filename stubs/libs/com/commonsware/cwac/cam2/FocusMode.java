// Stand-in for CommonsWare cwac-cam2 (com.commonsware.cwac.cam2), which is not served. The intent it builds opens the system camera.
package com.commonsware.cwac.cam2;

public enum FocusMode {
    CONTINUOUS
}
