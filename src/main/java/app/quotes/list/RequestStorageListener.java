/*
 * Dialog button handler that requests write-storage permission from the system, using the
 * QuotesAdapter's REQUEST_CODE_PERMISSIONS as the request code.
 */
package app.quotes.list;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

/**
 * Dialog button that asks for write-storage permission for QuotesAdapter.
 */
public class RequestStorageListener implements DialogInterface.OnClickListener {
    public final QuotesAdapter owner;

    /**
     * The adapter's context is cast to Activity, so it must be one; the grant or denial returns to
     * that activity's result callback with the same code.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        ActivityCompat.requestPermissions((Activity) owner.context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, owner.REQUEST_CODE_PERMISSIONS);
    }

    public RequestStorageListener(QuotesAdapter owner) {
        super();
        this.owner = owner;
    }
}
