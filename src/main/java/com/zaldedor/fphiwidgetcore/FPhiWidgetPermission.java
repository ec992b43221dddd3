/*
 * An Activity with no layout of its own that reports a permission outcome to its caller in the
 * result Intent extra "permission". A settings round trip goes back to
 * WidgetPermissions.CheckPermissions when any request code other than -1 returns and the app may
 * write system settings. Otherwise it returns Settings_Denied with RESULT_CANCELED. After any
 * runtime permission reply it returns Granted with RESULT_OK, whatever grantResults holds.
 */
package com.zaldedor.fphiwidgetcore;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

public class FPhiWidgetPermission extends Activity{

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Settings.System.canWrite needs API level 23 or later.
        if(requestCode!=-1 && Settings.System.canWrite(this)){
            WidgetPermissions.CheckPermissions(this);
            // The activity stays open in this branch, so the caller receives its result from a
            // later callback.
            return;
        }
        WidgetPermissions.PermissionResult result = WidgetPermissions.PermissionResult.Settings_Denied;

        Intent intentReply = new Intent();
        intentReply.putExtra("permission", result);
        setResult(Activity.RESULT_CANCELED, intentReply);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 2000:
                // Only request code 2000 is forwarded to WidgetPermissions; other codes go to the
                // platform handler.
                WidgetPermissions.onRequestPermissionsResultMod(this, requestCode, permissions, grantResults);
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

        // Chosen after the switch, so every request code reaches this result.
        WidgetPermissions.PermissionResult result = WidgetPermissions.PermissionResult.Granted;

        Intent intentReply = new Intent();
        intentReply.putExtra("permission", result);
        setResult(Activity.RESULT_OK, intentReply);
        finish();
    }

}
