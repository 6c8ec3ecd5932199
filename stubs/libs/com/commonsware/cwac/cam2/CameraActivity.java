// Stand-in for CommonsWare cwac-cam2 (com.commonsware.cwac.cam2), which is not served. The intent it builds opens the system camera.
package com.commonsware.cwac.cam2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * Each option is stored as an extra on one ACTION_IMAGE_CAPTURE intent, with enums stored by name
 * and flash modes as a string array. build returns a copy, so later builder calls leave an intent
 * that was already built unchanged.
 */
public class CameraActivity extends AbstractCameraActivity {
    public static final String EXTRA_FACING = "cwac_cam2_facing";
    public static final String EXTRA_QUALITY = "cwac_cam2_quality";
    public static final String EXTRA_FLASH_MODES = "cwac_cam2_flash_modes";
    public static final String EXTRA_ALLOW_SWITCH_FLASH_MODE = "cwac_cam2_allow_switch_flash_mode";
    public static final String EXTRA_FOCUS_MODE = "cwac_cam2_focus_mode";
    public static final String EXTRA_ZOOM_STYLE = "cwac_cam2_zoom_style";
    public static final String EXTRA_UPDATE_MEDIA_STORE = "cwac_cam2_update_media_store";
    public static final String EXTRA_CONFIRMATION_QUALITY = "cwac_cam2_confirmation_quality";

    private CameraActivity() {
    }

    /**
     * Builds a {@link MediaStore#ACTION_IMAGE_CAPTURE} intent for the system camera. The output file goes in
     * {@link MediaStore#EXTRA_OUTPUT}; the camera options ride along as
     * extras.
     */
    public static class IntentBuilder {
        private final Intent mIntent;

        /**
         * The context is ignored here, while the library uses it to aim the intent at its own
         * camera screen.
         */
        public IntentBuilder(Context context) {
            mIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        }

        public IntentBuilder facing(Facing facing) {
            mIntent.putExtra(EXTRA_FACING, facing.name());
            return this;
        }

        public IntentBuilder to(File file) {
            mIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
            return this;
        }

        public IntentBuilder quality(Quality quality) {
            mIntent.putExtra(EXTRA_QUALITY, quality.name());
            return this;
        }

        public IntentBuilder allowSwitchFlashMode() {
            mIntent.putExtra(EXTRA_ALLOW_SWITCH_FLASH_MODE, true);
            return this;
        }

        public IntentBuilder zoomStyle(ZoomStyle zoomStyle) {
            mIntent.putExtra(EXTRA_ZOOM_STYLE, zoomStyle.name());
            return this;
        }

        public IntentBuilder focusMode(FocusMode focusMode) {
            mIntent.putExtra(EXTRA_FOCUS_MODE, focusMode.name());
            return this;
        }

        public IntentBuilder updateMediaStore() {
            mIntent.putExtra(EXTRA_UPDATE_MEDIA_STORE, true);
            return this;
        }

        public IntentBuilder flashModes(FlashMode[] flashModes) {
            String[] names = new String[flashModes.length];
            for (int i = 0; i < flashModes.length; i++) {
                names[i] = flashModes[i].name();
            }
            mIntent.putExtra(EXTRA_FLASH_MODES, names);
            return this;
        }

        public IntentBuilder confirmationQuality(float quality) {
            mIntent.putExtra(EXTRA_CONFIRMATION_QUALITY, quality);
            return this;
        }

        public Intent build() {
            return new Intent(mIntent);
        }
    }
}
