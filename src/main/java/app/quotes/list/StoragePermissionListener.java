/*
 * Requests write-storage permission for a CategoryQuotesAdapter when a dialog button is pressed,
 * passing the adapter's permissionRequestCode to the system.
 */
package app.quotes.list;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

/**
 * Positive dialog button that asks for write-storage permission under the adapter's request code.
 */
public class StoragePermissionListener implements DialogInterface.OnClickListener {
    public final CategoryQuotesAdapter owner;

    /**
     * The cast requires owner.context to be an Activity; the system replies through that
     * activity's permission result callback, which can tell this request apart by its code.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        ActivityCompat.requestPermissions((Activity) owner.context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, owner.permissionRequestCode);
    }

    public StoragePermissionListener(CategoryQuotesAdapter owner) {
        super();
        this.owner = owner;
    }
}
