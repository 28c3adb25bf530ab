package app.quotes.callbacks;

import com.bralarex.motivationalquotesinhindi.more.StoryViewActivity;

/**
 * Listener - This method will do nothing with the response.
 */
public class StoryViewIgnoreListener implements c.a.b.q.b_2<String> {

    public final StoryViewActivity activity;

    public StoryViewIgnoreListener(StoryViewActivity activity) {
        this.activity=activity;
    }

    /**
     * Response is not used.
     */
    @Override
    public void a(String response) {
    }
}
