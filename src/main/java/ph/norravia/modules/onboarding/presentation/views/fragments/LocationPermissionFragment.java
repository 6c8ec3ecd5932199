/*
 * Asks the user for fine and coarse location access and reports the outcome to a
 * LocationPermissionListener as either granted or skipped. The confirm button hands off to the
 * companion dispatcher class, which either calls grantLocationPermission at once or requests the
 * permissions. The system result comes back through onRequestPermissionsResult to the same
 * dispatcher, which picks one of the three annotated callbacks. The skip button, a denial and a
 * never-ask-again answer all end in onPermissionSkipped.
 */
package ph.norravia.modules.onboarding.presentation.views.fragments;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import olx.presentation.BaseFragment;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

import ph.com.ralbevo.app.R;

@RuntimePermissions
public class LocationPermissionFragment extends BaseFragment
        implements View.OnClickListener {

    private LocationPermissionListener mListener = null;

    public static LocationPermissionFragment newInstance() {
        return new LocationPermissionFragment();
    }

    @Override
    protected void performInjection() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_location_permission, null);
        view.findViewById(R.id.button_confirm).setOnClickListener(this);
        view.findViewById(R.id.button_skip).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if(id == R.id.button_confirm) {
            // The check goes through the dispatcher so that a pair already granted skips the
            // system dialog.
            LocationPermissionFragmentPermissionsDispatcher.grantLocationPermissionWithCheck(this);
        } else if(id == R.id.button_skip) {
            if(mListener != null) {
                mListener.onPermissionSkipped();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The forwarding is required; without it the dispatcher never learns the result and no
        // listener callback fires.
        LocationPermissionFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void initialize() {

    }

    /**
     * Package-private so the dispatcher in the same package can call it; the listener is optional,
     * and each callback does nothing when it is unset.
     */
    @NeedsPermission({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void grantLocationPermission() {
        if(mListener != null) {
            mListener.onPermissionGranted();
        }
    }

    @OnNeverAskAgain({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void onNeverAskPermission() {
        if(mListener != null) {
            mListener.onPermissionSkipped();
        }
    }

    @OnPermissionDenied({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void onPermissionDenied() {
        if(mListener != null) {
            mListener.onPermissionSkipped();
        }
    }

    public void setListener(LocationPermissionListener mListener) {
        this.mListener = mListener;
    }

    public interface LocationPermissionListener {
        void onPermissionGranted();
        void onPermissionSkipped();
    }
}
