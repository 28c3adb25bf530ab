/*
 * Dialog button handler that asks the system for read access to external storage. The request is
 * tagged with the activity's permissionRequestCode, so the activity's permission result callback
 * can match it.
 */
package app.main.listeners;

import android.Manifest;
import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

import com.bralarex.motivationalquotesinhindi.MainActivity;

public class StoragePermissionClickListener implements DialogInterface.OnClickListener{
    public final MainActivity activity;

    public StoragePermissionClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ActivityCompat.requestPermissions(this.activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, this.activity.permissionRequestCode);
    }

}
