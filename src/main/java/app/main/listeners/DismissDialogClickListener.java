/*
 * Dialog button handler that only dismisses the dialog that reported the click; the stored
 * activity is never used in onClick.
 */
package app.main.listeners;

import android.content.DialogInterface;

import com.bralarex.motivationalquotesinhindi.MainActivity;

public class DismissDialogClickListener implements DialogInterface.OnClickListener{

    public final MainActivity activity;

    public DismissDialogClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
