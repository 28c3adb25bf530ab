/*
 * Dialog button handler that closes its dialog on any button press; which button was pressed is
 * ignored.
 */
package app.quotes.list;

import android.content.DialogInterface;

public class SimpleDismissListener implements DialogInterface.OnClickListener {
    public SimpleDismissListener(QuotesAdapter owner) {
        super();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
