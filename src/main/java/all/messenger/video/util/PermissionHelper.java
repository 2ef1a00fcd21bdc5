/*
 * Static helpers for runtime permissions, both using the context from AppUtils.getContext(). One
 * checks whether a single permission is granted. The other shows a dialog that asks the system for
 * the given permissions once OK is tapped.
 */
package all.messenger.video.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.core.app.ActivityCompat;

public class PermissionHelper {

    public static int permissionRequestCode=1;

    public static void showPermissionDeniedDialog(String message,String [] permissons,int requestCode) {

        Log.d("Permission","Denied");

        AlertDialog.Builder builder = new AlertDialog.Builder(AppUtils.getContext());
        builder.setTitle("Permission Required");
        builder.setMessage(message);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The cast requires AppUtils.getContext() to be an Activity, and the grant result
                // is delivered to that activity under requestCode.
                ActivityCompat.requestPermissions((Activity) AppUtils.getContext(),permissons,requestCode);
                dialog.dismiss();
            }
        });
        builder.show();

    }
    public static boolean hasPermission(String permission){
        return androidx.core.content.ContextCompat.checkSelfPermission(AppUtils.getContext(), permission) == PackageManager.PERMISSION_GRANTED;

    }
}
