/*
 * Turns camera library events into analytics: opening the gallery and cancelling the camera each
 * build a fresh post-ad event and track it at once.
 */
package ph.norravia.dependency.camera;

import com.commonsware.cwac.cam2.events.CameraCanceledEvent;
import com.commonsware.cwac.cam2.events.StartGalleryEvent;

import pl.velvolin.tracker.mixpanel.events.postad.PostAdDropOffCamera;
import pl.velvolin.tracker.mixpanel.events.postad.PostAdStartPhotoGallery;

public class CameraEventListener {

    public void onEventMainThread(StartGalleryEvent event) {
        new PostAdStartPhotoGallery().track();
    }

    public void onEventMainThread(CameraCanceledEvent event) {
        new PostAdDropOffCamera().track();
    }
}
