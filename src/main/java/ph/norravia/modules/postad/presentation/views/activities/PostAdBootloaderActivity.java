/*
 * Decides how posting an ad starts, then hands off to PostAdActivity and finishes. On first
 * creation it drops the cached draft when clearFields is set, then reads the camera-first flag
 * from RemoteConfig. With the flag off, the form opens at once; with it on, the flow goes through
 * the permission dispatcher to launchCamera. Each outcome below ends in openPostAd, with the photo
 * file on camera success and null on refusal, never-ask-again or camera failure. A cancelled
 * camera finishes without opening the form.
 */
package ph.norravia.modules.postad.presentation.views.activities;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;

import java.io.File;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import ph.com.ralbevo.app.R;
import ph.norravia.modules.postad.data.cache.PostAdCache;
import ph.norravia.modules.postad.presentation.views.activities.camera.AbstractCamera;
import ph.norravia.modules.postad.presentation.views.activities.camera.CwacCam2Camera;

import pl.velvolin.activities.BaseActivity;
import pl.velvolin.tracker.RemoteConfig;

/**
 * Entry to posting an ad. With camera-first on (remote config), it asks for the camera and
 * storage permissions and takes a photo first; the form (PostAdActivity) then opens with that
 * photo. Otherwise, or when the permissions are refused or the camera fails, the form opens
 * straight away. clearFields drops the draft kept from an earlier, unfinished ad.
 */
@RuntimePermissions
public class PostAdBootloaderActivity extends BaseActivity implements AbstractCamera.CameraInterface {

    static final String EXTRA_CATEGORY_ID = "categoryId";
    static final String EXTRA_REFERRER = "referrer";
    static final String EXTRA_CLEAR_FIELDS = "clearFields";
    /**
     * Request code passed to the camera for its launch.
     */
    static final int REQUEST_CAMERA = 4;

    private AbstractCamera mCamera;

    public static void start(Activity activity, String categoryId, String referrer, boolean clearFields) {
        Intent intent = new Intent(activity, PostAdBootloaderActivity.class);
        intent.putExtra(EXTRA_CATEGORY_ID, categoryId);
        intent.putExtra(EXTRA_REFERRER, referrer);
        intent.putExtra(EXTRA_CLEAR_FIELDS, clearFields);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created on every onCreate, recreation included, so a camera result that arrives after
        // recreation has a camera to go to.
        mCamera = new CwacCam2Camera(this, REQUEST_CAMERA);
        mCamera.setListener(this);
        // The flow starts only once; a recreated activity waits for the camera or permission
        // result instead of launching again.
        if (savedInstanceState == null) {
            if (getIntent().getBooleanExtra(EXTRA_CLEAR_FIELDS, false)) {
                // Runs before the form opens, so the form starts without the earlier draft.
                PostAdCache.removeCache(this);
            }
            if (RemoteConfig.getInstance().getBoolean(RemoteConfig.KEY_POST_AD_CAMERA_FIRST)) {
                PostAdBootloaderActivityPermissionsDispatcher.requestPermissionsWithCheck(this);
            } else {
                openPostAd(null);
            }
        }
    }

    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void requestPermissions() {
        // Reached only when both permissions are held.
        mCamera.launchCamera();
    }

    @OnShowRationale({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void onShowPermissionRationale(final PermissionRequest request) {
        // Not cancelable, so the dialog ends only through proceed or cancel; cancel leads to
        // onPermissionDenied and the form without a photo.
        new AlertDialog.Builder(this)
                .setMessage(R.string.postad_permissions_rationale)
                .setCancelable(false)
                .setPositiveButton(R.string.permissions_allow, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.proceed();
                    }
                })
                .setNegativeButton(R.string.permissions_deny, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.cancel();
                    }
                })
                .show();
    }

    @OnPermissionDenied({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void onPermissionDenied() {
        openPostAd(null);
    }

    @OnNeverAskAgain({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void onNeverAskPermissionsAgain() {
        // A permanent refusal still lets the user post, just without the camera step.
        openPostAd(null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets the dispatcher pick launchCamera, onPermissionDenied or
        // onNeverAskPermissionsAgain.
        PostAdBootloaderActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A true return means the camera took this result; other results go on to the base class.
        if (mCamera.onActivityResult(requestCode, resultCode, data)) {
            // A cancelled camera reports nothing: the user backed out of posting.
            if (resultCode == Activity.RESULT_CANCELED) {
                finish();
            }
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCameraSuccess(File file) {
        openPostAd(file);
    }

    @Override
    public void onCameraFailed(Exception e) {
        openPostAd(null);
    }

    private void openPostAd(File imageFile) {
        PostAdActivity.startPostAd(this, getIntent().getStringExtra(EXTRA_CATEGORY_ID), imageFile,
                getIntent().getStringExtra(EXTRA_REFERRER));
        // Finishing keeps this screen off the back stack, so back from the form does not return
        // here.
        finish();
    }
}
