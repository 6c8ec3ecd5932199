/*
 * Copies a ClientConfig into fixed settings, keeping the defaults of 30 seconds, 150 and 300
 * entries wherever a value is null or not positive, and converts seconds to milliseconds when
 * read.
 */
package com.solrarel.clm.jninja.config;

import com.solrarel.clm.jninja.ClientConfig;

import java.util.ArrayList;
import java.util.List;

public class JninjaConfig {

    private List<String> triggerEvents = new ArrayList<String>();
    private int triggerTime = 30;
    private int triggerQueueSize = 150;
    private int maxQueueSize = 300;
    private int sessionExpiry = 600;

    /**
     * Each getter is called twice per check, so ClientConfig should return the same value each
     * time; trigger events are lower-cased one by one, so a null element would throw.
     */
    public JninjaConfig(ClientConfig env) {
        if (env.getTriggerTime() != null && env.getTriggerTime() > 0) {
            this.triggerTime = env.getTriggerTime();
        }
        if (env.getTriggerQueueSize() != null && env.getTriggerQueueSize() > 0) {
            triggerQueueSize = env.getTriggerQueueSize();
        }
        if (env.getMaxQueueSize() != null && env.getMaxQueueSize() > 0) {
            maxQueueSize = env.getMaxQueueSize();
        }
        if (env.getTriggerEvents() != null && !env.getTriggerEvents().isEmpty()) {
            for (String event : env.getTriggerEvents()) {
                triggerEvents.add(event.toLowerCase());
            }
        }
    }

    public List<String> getTriggerEvents() {
        return triggerEvents;
    }

    public int getTriggerTimeInMillis() {
        return triggerTime * 1000;
    }

    public int getTriggerQueue() {
        return triggerQueueSize;
    }

    public int getMaxQueue() {
        return maxQueueSize;
    }

    /**
     * sessionExpiry is never changed here, so this returns 600 * 1000 = 600000.
     */
    public int getSessionExpiryInMillis() {
        return sessionExpiry * 1000;
    }
}
