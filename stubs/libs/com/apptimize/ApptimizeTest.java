// Stand-in for the Apptimize A/B testing SDK (com.apptimize), which is not served. Plain: no experiment is running, so every test runs its baseline and every feature flag is off.
package com.apptimize;

public abstract class ApptimizeTest {
    public abstract void baseline();
}
