/*
 * Copies a text notification to the clipboard. On click it joins the quote body with the app-link
 * label and link from string resources, stores the result as plain text and shows a short "Copied"
 * toast.
 */
package app.notification.quotes;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.bralarex.motivationalquotesinhindi.R;

public class CopyQuoteListener implements View.OnClickListener {
    public final NotificationAdapter adapter;
    public final NotificationQuotes quote;

    public CopyQuoteListener(NotificationAdapter adapter, NotificationQuotes quote) {
        this.adapter = adapter;
        this.quote = quote;
    }

    @Override
    public void onClick(View view) {
        ClipboardManager clipboard =
                (ClipboardManager) adapter.context.getSystemService(Context.CLIPBOARD_SERVICE);

        StringBuilder builder = new StringBuilder();

        // For body "Be brave" the clip reads "Be brave", a blank line, the label, " : ", a
        // newline, the link, then a space and a final newline.
        builder.append(quote.body).append("\n\n").append(adapter.context.getString(R.string.strAppLink));
        builder.append(" : \n");
        builder.append(adapter.context.getString(R.string.applink));
        builder.append(" \n");

        // "shayari" is only the clip's description label; the pasted content is the built string.
        ClipData clip = ClipData.newPlainText("shayari", builder.toString());
        clipboard.setPrimaryClip(clip);
        Toast.makeText(adapter.context, "Copied", Toast.LENGTH_SHORT).show();
    }
}
