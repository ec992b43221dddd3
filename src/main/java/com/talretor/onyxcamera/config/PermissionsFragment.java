/*
 * Requests camera permission for the setup code and reports back when the request has been
 * answered. newInstance stores the callback in the fragment arguments, so the callback must also
 * implement Parcelable or the cast throws. onResume asks for permission at most once per fragment
 * instance and only while it is not granted. onRequestPermissionsResult then forwards a grant to
 * the activity or shows an error dialog on denial, and in either case calls the callback if a
 * request was made.
 */
package com.talretor.onyxcamera.config;

import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Parcelable;

import com.talretor.onyxcamera.R;
import com.talretor.onyxcamera.ui.util.RequestCameraPermissionUtil;

public class PermissionsFragment extends Fragment {
    public static final String PERMISSIONS_CALLBACK = "permissions_callback";

    /**
     * Stops onResume from asking again each time the fragment resumes after the user has answered.
     */
    private boolean mRequestedCameraPermissions = false;
    private boolean mCameraPermissionGranted = false;

    public interface PermissionsCallback {
        void onPermissionsRequested();
    }

    public static PermissionsFragment newInstance(PermissionsCallback permissionsCallback) {
        PermissionsFragment fragment = new PermissionsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(PERMISSIONS_CALLBACK, (Parcelable) permissionsCallback);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!mCameraPermissionGranted) {
            mCameraPermissionGranted = new RequestCameraPermissionUtil().areCameraPermissionsGranted(getActivity());

            if (!mRequestedCameraPermissions && !mCameraPermissionGranted) {
                new RequestCameraPermissionUtil().requestCameraPermission(this);
                mRequestedCameraPermissions = true;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 1 is the camera permission request
        if (requestCode == 1) {
            // Only a single granted entry counts; an empty result array, as when the request is
            // cancelled, falls to the error dialog.
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getActivity().onRequestPermissionsResult(requestCode, permissions, grantResults);
                mCameraPermissionGranted = true;
            } else {
                RequestCameraPermissionUtil.ErrorDialog.newInstance(getString(R.string.request_camera_permission))
                        .show(getChildFragmentManager(), "dialog");
            }
        }

        // Runs for any request code and after a grant or a denial alike, so setup continues even
        // without the permission.
        PermissionsCallback linkedPermissionsCallback =
                (PermissionsCallback) getArguments().getParcelable(PERMISSIONS_CALLBACK);
        if (linkedPermissionsCallback != null && mRequestedCameraPermissions) {
            linkedPermissionsCallback.onPermissionsRequested();
        }
    }
}
