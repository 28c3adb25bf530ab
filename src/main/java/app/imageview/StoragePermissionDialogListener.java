/*
 * Dialog button handler for YourDownloadActivity that asks the system for read-external-storage
 * permission.
 */
package app.imageview;

import android.Manifest;
import android.content.DialogInterface;

import com.bralarex.motivationalquotesinhindi.ui.YourDownloadActivity;

public class StoragePermissionDialogListener implements DialogInterface.OnClickListener
{
  public final YourDownloadActivity activity;

  public StoragePermissionDialogListener(YourDownloadActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    // The result comes back to the activity's permission callback tagged with
    // activity.requestCode, so that field must match the code the callback checks.
    androidx.core.app.ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, activity.requestCode);
  }
}
