/*
 * Handles the runtime CAMERA permission: a check against an activity, a request sent through a
 * fragment, and a dialog fragment that shows a message and finishes its activity on OK.
 */
package com.talretor.onyxcamera.ui.util;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Camera permission check and request (request code 1, answered in the fragment's
 * onRequestPermissionsResult), and the dialog shown when it is refused.
 */
public class RequestCameraPermissionUtil {

    public static final int REQUEST_CAMERA_PERMISSION = 1;

    public boolean areCameraPermissionsGranted(Activity activity) {
        return activity.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    public void requestCameraPermission(Fragment fragment) {
        // The outcome arrives later in the fragment's callback, not as a return value here.
        fragment.requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
    }

    /**
     * Shows the message and closes the activity when dismissed.
     */
    public static class ErrorDialog extends DialogFragment {
        private static final String ARG_MESSAGE = "message";

        /**
         * The message is kept in the arguments bundle, so it survives when the framework recreates
         * the fragment.
         */
        public static ErrorDialog newInstance(String message) {
            ErrorDialog dialog = new ErrorDialog();
            Bundle args = new Bundle();
            args.putString(ARG_MESSAGE, message);
            dialog.setArguments(args);
            return dialog;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final Activity activity = getActivity();
            return new AlertDialog.Builder(activity)
                    .setMessage(getArguments().getString(ARG_MESSAGE))
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> activity.finish())
                    .create();
        }
    }
}
