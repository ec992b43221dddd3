/*
 * Runs the library's startup checks: doOnyxSetup executes an OnyxAsyncSetupTask and waits for
 * doInBackground to return, reporting any thrown exception as a configuration failure. The task
 * checks camera permission, adding a PermissionsFragment when it is missing, and validates the
 * license key format, reporting a licensing failure through the error callback. Success reaches
 * OnyxSetupCallback only through onPermissionsRequested, which runs at once when permission is
 * already granted or later when the fragment's permission result arrives. The
 * permissionIsRequested flag makes later runs on the same OnyxSetup skip the permission check.
 */
package com.talretor.onyxcamera.config;

import android.app.Activity;
import android.app.Fragment;
import android.os.AsyncTask;
import android.os.Parcel;
import android.os.Parcelable;

import com.talretor.onyxcamera.R;
import com.talretor.onyxcamera.licensing.util.LicenseUtil;
import com.talretor.onyxcamera.ui.util.RequestCameraPermissionUtil;

import timber.log.Timber;

@SuppressWarnings("all")
public class OnyxSetup {
    /**
     * Volatile because it can be written on the path that answers the permission request and read
     * in doInBackground on the task's worker thread.
     */
    private volatile boolean permissionIsRequested = false;

    private Activity activity;
    private OnyxConfiguration onyxConfig;
    private Fragment permissionsFragment;

    private OnyxSetupCallback onyxSetupCallback;
    /**
     * Static, so every OnyxSetup shares one error callback, and each construction replaces it for
     * all instances.
     */
    private static OnyxSetupErrorCallback onyxSetupErrorCallback;

    OnyxSetup(OnyxConfiguration onyxConfig, OnyxSetupCallback onyxSetupCallback, OnyxSetupErrorCallback onyxSetupErrorCallback) {
        this.activity = onyxConfig.getConfigActivity();
        this.onyxConfig = onyxConfig;
        this.onyxSetupCallback = onyxSetupCallback;
        OnyxSetup.onyxSetupErrorCallback = onyxSetupErrorCallback;
    }

    void doOnyxSetup() {
        try {
            // get() blocks the caller until doInBackground returns; it does not wait for a
            // permission result that arrives later through the fragment.
            new OnyxAsyncSetupTask().execute().get();
        } catch (Exception e) {
            e.printStackTrace();
            Timber.e(e.getMessage());
            // Any exception from execute or get, including interruption, is reported here as a
            // configuration failure carrying its message.
            onyxSetupErrorCallback.onOnyxError(OnyxConfiguration.ErrorCallback.Error.ONYX_CONFIGURATION_FAILURE, e.getMessage(), e);
        }
    }

    private class OnyxAsyncSetupTask extends AsyncTask<Object, Object, Void>
            implements PermissionsFragment.PermissionsCallback, Parcelable {

        public OnyxAsyncSetupTask () {

        }

        /**
         * Checks for dependencies required for Onyx to operate.
         */
        @Override
        protected Void doInBackground(Object... params) {
            if (!permissionIsRequested) {
                doPermissionsCheck();
            }

            // Runs whether or not permissions are granted, and a malformed key does not stop the
            // success callback from firing.
            if (!LicenseUtil.isLicenseFormatCorrect(onyxConfig.getLicenseKey())) {
                onyxSetupErrorCallback.onOnyxError(OnyxConfiguration.ErrorCallback.Error.LICENSING_FAILURE,
                        activity.getString(R.string.license_key_malformed), null);
            }

            return null;
        }

        private void doPermissionsCheck() {
            boolean permissionsAreGranted =
                    new RequestCameraPermissionUtil().areCameraPermissionsGranted(activity);
            if (!permissionsAreGranted) {
                // newInstance stores this task in the fragment arguments as a Parcelable, which is
                // why the task implements Parcelable.
                permissionsFragment = PermissionsFragment.newInstance(this);
                activity.getFragmentManager().beginTransaction().add(permissionsFragment, "PermissionsFragment").commit();
            } else {
                onPermissionsRequested();
            }
        }

        /**
         * Called by the Permissions fragment after the permissions have been requested.
         */
        @Override
        public void onPermissionsRequested() {
            // Set before areAllChecksDone runs, since that method reports success only when this
            // flag is true.
            permissionIsRequested = true;

            // Null when permissions were already granted, because no fragment was added in that
            // case.
            if (permissionsFragment != null) {
                activity.getFragmentManager().beginTransaction().remove(permissionsFragment).commit();
            }

            areAllChecksDone();
        }

        /**
         * Reports the setup as done once the permissions have been requested.
         */
        private synchronized void areAllChecksDone() {
            if(permissionIsRequested) {
                // Passes true on each call, so the callback fires once per onPermissionsRequested.
                onyxSetupCallback.onOnyxIsSetup(true);
            }
        }

        private int mData;

        /**
         * Rebuilds a task from a parcel by reading back the single int that writeToParcel wrote.
         */
        public final Parcelable.Creator<OnyxAsyncSetupTask> CREATOR = new Parcelable.Creator<OnyxAsyncSetupTask>() {
            @Override
            public OnyxAsyncSetupTask createFromParcel(Parcel in) {
                return new OnyxAsyncSetupTask(in);
            }

            @Override
            public OnyxAsyncSetupTask[] newArray(int size) {
                return new OnyxAsyncSetupTask[size];
            }
        };

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeInt(mData);
        }

        private OnyxAsyncSetupTask(Parcel in) {
            mData = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    public interface OnyxSetupErrorCallback {
        void onOnyxError(OnyxConfiguration.ErrorCallback.Error error, String message, Exception e);
    }

    interface OnyxSetupCallback {
        void onOnyxIsSetup(boolean isSetup);
    }
}
