/*
 * Dialog button handler that asks the system for write-storage permission on behalf of a
 * MoreQuotesAdapter, tagging the request with the adapter's permissionRequestCode.
 */
package app.quotes.list;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

/**
 * Dialog button that asks for write-storage permission for MoreQuotesAdapter.
 */
public class MainStoragePermissionListener implements DialogInterface.OnClickListener {
    public final MoreQuotesAdapter owner;

    /**
     * owner.context must be an Activity or the cast throws; the answer arrives in that activity's
     * permission result callback under the same code.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        ActivityCompat.requestPermissions((Activity) owner.context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, owner.permissionRequestCode);
    }

    public MainStoragePermissionListener(MoreQuotesAdapter owner) {
        super();
        this.owner = owner;
    }
}
