/*
 * Events that send themselves through a no-argument track() call.
 */
package pl.velvolin.tracker;

public interface TuneTrackable {
    void track();
}
