/*
 * Opens the full-image screen for an "image" notification. It starts ImageViewActivity with the
 * image id as an int, the image name, the notification title, its type and the image URL.
 */
package app.notification.quotes;

import android.content.Intent;
import android.view.View;

import com.bralarex.motivationalquotesinhindi.ui.ImageViewActivity;

public class ImageOpenListener implements View.OnClickListener {

    public final NotificationAdapter adapter;
    public final NotificationQuotes quote;

    public ImageOpenListener(NotificationAdapter adapter, NotificationQuotes quote) {
        this.adapter = adapter;
        this.quote = quote;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, ImageViewActivity.class);
        // imageId must parse as a decimal integer, or the tap throws NumberFormatException.
        intent.putExtra("id", Integer.parseInt(quote.imageId));
        intent.putExtra("name", quote.imageName);
        intent.putExtra("cname", quote.title);
        intent.putExtra("type", quote.type);
        // Background colour, text and author are passed as empty strings rather than read from the
        // quote.
        intent.putExtra("bgcolor", "");
        intent.putExtra("image", quote.image);
        intent.putExtra("text", "");
        intent.putExtra("author", "");
        adapter.context.startActivity(intent);
    }
}
