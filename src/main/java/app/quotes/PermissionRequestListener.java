package app.quotes;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import androidx.core.app.ActivityCompat;

/**
 * Dialog button that asks for write storage permission; the result comes back to the activity under
 * the adapter's permissionRequestCode.
 */
public class PermissionRequestListener implements DialogInterface.OnClickListener {

    public final QuotesAdapter adapter;
    
    
    public PermissionRequestListener(QuotesAdapter adapter) {
        this.adapter = adapter;
    }
    
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The context must be an Activity or this cast throws.
        ActivityCompat.requestPermissions((Activity) adapter.context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, adapter.permissionRequestCode);
    }

}
