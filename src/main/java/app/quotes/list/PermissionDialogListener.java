package app.quotes.list;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

/**
 * Asks for write storage permission again with the host's request code. host.context must be an
 * Activity.
 */
public class PermissionDialogListener implements DialogInterface.OnClickListener {
    public final TextQuotesAdapter host;

    public PermissionDialogListener(TextQuotesAdapter adapter) {
        host = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ActivityCompat.requestPermissions((Activity) host.context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                host.permissionRequestCode);
    }
}
