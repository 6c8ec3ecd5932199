/*
 * Base for camera launchers: a subclass starts a capture activity under the stored request code,
 * and the host forwards each activity result to onActivityResult, which reports the outcome to the
 * listener given to setListener.
 */
package ph.norravia.modules.postad.presentation.views.activities.camera;

import android.app.Activity;
import android.content.Intent;

import java.io.File;

public abstract  class AbstractCamera {

    Activity activity;
    int requestCode;
    CameraInterface cameraInterface;

    public AbstractCamera(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    public abstract void launchCamera();

    public void setListener(CameraInterface cameraInterface){
        this.cameraInterface = cameraInterface;
    }

    public interface CameraInterface {
        void onCameraSuccess(File file);
        void onCameraFailed(Exception e);
    }

    /**
     * The base check only compares request codes; resultCode and data are left for subclasses to
     * interpret.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return this.requestCode == requestCode;
    }
}
