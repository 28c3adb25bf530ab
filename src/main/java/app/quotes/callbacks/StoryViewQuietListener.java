package app.quotes.callbacks;

import com.bralarex.motivationalquotesinhindi.more.StoryViewActivity;

/**
 * Listener - This Method will do nothing with response.
 */
public class StoryViewQuietListener implements c.a.b.q.b_2<String> {

    public final StoryViewActivity activity;

    public StoryViewQuietListener(StoryViewActivity activity) {
        this.activity=activity;
    }

    /**
     * Response is ignored; used where the request only needs to reach the server.
     */
    @Override
    public void a(String response) {
    }
}
