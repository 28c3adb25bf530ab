/*
 * Opens the story list for a "story" notification. It starts StoryMainActivity with the story
 * category id as an int and the category name under "titlename".
 */
package app.notification.quotes;

import android.content.Intent;
import android.view.View;

import com.bralarex.motivationalquotesinhindi.more.StoryMainActivity;

public class StoryOpenListener implements View.OnClickListener {

    public final NotificationAdapter adapter;
    public final NotificationQuotes quote;

    public StoryOpenListener(NotificationAdapter adapter, NotificationQuotes quote) {
        this.adapter = adapter;
        this.quote = quote;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, StoryMainActivity.class);

        // storyCatId must be a decimal integer string; otherwise parseInt throws
        // NumberFormatException and no screen opens.
        intent.putExtra("id", Integer.parseInt(quote.storyCatId));
        intent.putExtra("titlename", quote.storyCatName);
        adapter.context.startActivity(intent);
    }
}
