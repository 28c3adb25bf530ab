package app.quotes.callbacks;

import com.bralarex.motivationalquotesinhindi.more.StoryMainActivity;

/**
 * Listener - This Method will do nothing with response.
 */
public class StoryMainIgnoreListener implements c.a.b.q.b_2<String> {

    public final StoryMainActivity activity;

    public StoryMainIgnoreListener(StoryMainActivity activity) {
        this.activity=activity;
    }

    /**
     * Response is not used.
     */
    @Override
    public void a(String response) {
    }
}
