// Stand-in for the Urban Airship SDK (com.urbanairship), which is not served. Plain: no channel is registered and no push arrives; the push settings are kept on the device.
package com.urbanairship.analytics;

import java.math.BigDecimal;

public class CustomEvent {
    private final String mEventName;
    private final BigDecimal mEventValue;

    CustomEvent(Builder builder) {
        mEventName = builder.mEventName;
        mEventValue = builder.mEventValue;
    }

    public static class Builder {
        private final String mEventName;
        private BigDecimal mEventValue;

        public Builder(String eventName) {
            mEventName = eventName;
        }

        public Builder setEventValue(int value) {
            mEventValue = BigDecimal.valueOf(value);
            return this;
        }

        public Builder setEventValue(double value) {
            mEventValue = BigDecimal.valueOf(value);
            return this;
        }

        public Builder setEventValue(String value) {
            mEventValue = value == null ? null : new BigDecimal(value);
            return this;
        }

        public Builder setEventValue(BigDecimal value) {
            mEventValue = value;
            return this;
        }

        public CustomEvent create() {
            return new CustomEvent(this);
        }
    }
}
