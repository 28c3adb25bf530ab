/*
 * Dialog button listener that only dismisses the dialog it belongs to; the adapter argument is not
 * kept.
 */
package app.quotes;

import android.content.DialogInterface;

public class DismissDialogListener implements DialogInterface.OnClickListener {

    public DismissDialogListener(QuotesAdapter adapter) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
