/*
 * Pairs a stored track string with the row id TracksDB assigns, so that tracks already sent can be
 * deleted by id.
 */
package com.solrarel.clm.jninja.database;

public class TrackEntry {

    private long id;
    private String track;

    public TrackEntry(long id, String track) {
        this.id = id;
        this.track = track;
    }

    public long getId() {
        return id;
    }

    public String getTrack() {
        return track;
    }
}
