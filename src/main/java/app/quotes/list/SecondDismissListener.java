/*
 * Dialog button listener that simply dismisses the dialog it was clicked in, ignoring which
 * button.
 */
package app.quotes.list;

import android.content.DialogInterface;

public class SecondDismissListener implements DialogInterface.OnClickListener {
    public SecondDismissListener(CategoryQuotesAdapter adapter) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
