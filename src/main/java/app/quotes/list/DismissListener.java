/*
 * Dialog button listener that closes its dialog, whichever button index it receives.
 */
package app.quotes.list;

import android.content.DialogInterface;

public class DismissListener implements DialogInterface.OnClickListener {
    public DismissListener(TextQuotesAdapter adapter) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
