/*
 * Launches the CWAC cam2 camera activity to take a photo into a new file in the pictures
 * directory, then turns the matching activity result into a success callback with that file or a
 * failure callback. The host must pass the same request code back to onActivityResult that
 * launchCamera used, or the result is ignored.
 */
package ph.norravia.modules.postad.presentation.views.activities.camera;

import android.app.Activity;
import android.content.Intent;

import com.commonsware.cwac.cam2.AbstractCameraActivity;
import com.commonsware.cwac.cam2.CameraActivity;
import com.commonsware.cwac.cam2.Facing;
import com.commonsware.cwac.cam2.FlashMode;
import com.commonsware.cwac.cam2.FocusMode;
import com.commonsware.cwac.cam2.ZoomStyle;

import java.io.File;

import pl.velvolin.helpers.FileUtils;

public class CwacCam2Camera extends AbstractCamera {
    /**
     * Flash modes the user can switch between in the camera screen, handed to flashModes in
     * launchCamera.
     */
    private static final FlashMode[] FLASH_MODES={FlashMode.AUTO, FlashMode.OFF, FlashMode.ALWAYS};


    public CwacCam2Camera(Activity activity, int requestCode) {
        super(activity, requestCode);
    }

    @Override
    public void launchCamera() {
        // Back camera, output to a freshly created photo file, pinch zoom and continuous focus;
        // updateMediaStore makes the saved photo visible to the media store, and the confirmation
        // preview uses quality 0.1.
        CameraActivity.IntentBuilder builder =
                new CameraActivity.IntentBuilder(activity).facing(Facing.BACK).to(FileUtils.getNewPhotoFileOnPicturesDirectory())
                        .quality(AbstractCameraActivity.Quality.HIGH)
                        .allowSwitchFlashMode()
                        .zoomStyle(ZoomStyle.PINCH)
                        .focusMode(FocusMode.CONTINUOUS)
                        .allowSwitchFlashMode()
                        .updateMediaStore()
                        .flashModes(FLASH_MODES)
                        .confirmationQuality(0.1f);

        Intent i=builder.build();
        activity.startActivityForResult(i, requestCode);
    }

    @Override             //returns true when the result belongs to this camera request
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result with another request code returns false so the host can route it to another
        // handler.
        if(!super.onActivityResult(requestCode, resultCode, data)) return false;

        // On success the file is rebuilt from the path of the returned data URI; a cancel sends no
        // callback, and any other result code calls onCameraFailed with a null exception.
        if (resultCode == Activity.RESULT_OK) {
            File file = new File(data.getData().getPath());
            if(cameraInterface != null) cameraInterface.onCameraSuccess(file);
        } else if (resultCode != Activity.RESULT_CANCELED){
            if(cameraInterface != null) cameraInterface.onCameraFailed(null);
        }
        return true;
    }
}
