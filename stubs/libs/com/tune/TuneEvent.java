// Stand-in for the TUNE attribution SDK (com.tune), which is not served. Plain: events are dropped.
package com.tune;

/**
 * Takes an event name and up to five attributes plus a content ID through chained setters; in this
 * stub only the name can be read back.
 */
public class TuneEvent {
    private final String mEventName;
    private String mAttribute1;
    private String mAttribute2;
    private String mAttribute3;
    private String mAttribute4;
    private String mAttribute5;
    private String mContentId;

    public TuneEvent(String eventName) {
        mEventName = eventName;
    }

    public String getEventName() {
        return mEventName;
    }

    public TuneEvent withAttribute1(String value) {
        mAttribute1 = value;
        return this;
    }

    public TuneEvent withAttribute2(String value) {
        mAttribute2 = value;
        return this;
    }

    public TuneEvent withAttribute3(String value) {
        mAttribute3 = value;
        return this;
    }

    public TuneEvent withAttribute4(String value) {
        mAttribute4 = value;
        return this;
    }

    public TuneEvent withAttribute5(String value) {
        mAttribute5 = value;
        return this;
    }

    public TuneEvent withContentId(String contentId) {
        mContentId = contentId;
        return this;
    }
}
