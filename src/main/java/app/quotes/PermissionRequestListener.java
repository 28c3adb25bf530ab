package app.quotes;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;

/**
 * Dialog button that asks for read storage permission; the result comes back to the activity under
 * activity.permissionRequestCode.
 */
public class PermissionRequestListener implements DialogInterface.OnClickListener {

    public final QuotesAdapter activity;
    
    
    public PermissionRequestListener(QuotesAdapter activity) {
        this.activity = activity;
    }
    
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The context must be an Activity or this cast throws.
        b.i.e.a_2.a((Activity)activity.context, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, activity.permissionRequestCode);
    }

}
