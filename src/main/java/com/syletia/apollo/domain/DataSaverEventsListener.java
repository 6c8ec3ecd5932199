package com.syletia.apollo.domain;

/**
 * Callbacks for detected network kinds; the two Wi-Fi callbacks also receive the link speed.
 */
public interface DataSaverEventsListener {

    void onDetectWeakWifi(int linkSpeed);
    void onDetectStrongWifi(int linkSpeed);
    void onDetectMobile();
    void onDetectMetered();

}
