/*
 * Asks for the camera permission only when it is missing and, once the answer arrives, sets a
 * cancelled Activity result carrying Camera_Denied if it was refused. CheckPermissions starts the
 * request; onRequestPermissionsResultMod reads the answer.
 */
package com.zaldedor.fphiwidgetcore;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Camera permission check for FPhiWidgetPermission, which replies to request code 2 with the
 * PermissionResult under "permission".
 */
public class WidgetPermissions {

    public enum PermissionResult {
        Granted,
        Camera_Denied,
        Settings_Denied
    }

    public static void CheckPermissions(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // The answer reaches the Activity's onRequestPermissionsResult with request code 2000.
            ActivityCompat.requestPermissions(activity, new String[] { Manifest.permission.CAMERA }, 2000);
        }
    }

    public static void onRequestPermissionsResultMod(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // An empty grantResults counts as refused, and only the first entry is read because one
        // permission is asked. On a grant nothing is set, and requestCode is not checked.
        if ((grantResults.length <= 0) || (grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
            Intent intentReply = new Intent();
            intentReply.putExtra("permission", PermissionResult.Camera_Denied);
            activity.setResult(Activity.RESULT_CANCELED, intentReply);
        }
    }
}
