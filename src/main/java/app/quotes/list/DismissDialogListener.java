/*
 * Dialog button handler that closes its dialog for any button; the which value is ignored.
 */
package app.quotes.list;

import android.content.DialogInterface;

public class DismissDialogListener implements DialogInterface.OnClickListener {
    public DismissDialogListener(MoreQuotesAdapter owner) {
        super();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
