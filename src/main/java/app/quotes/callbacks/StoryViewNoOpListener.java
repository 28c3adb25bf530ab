package app.quotes.callbacks;

import com.bralarex.motivationalquotesinhindi.more.StoryViewActivity;

public class StoryViewNoOpListener implements c.a.b.q.b_2<String> {

    public final StoryViewActivity activity;

    public StoryViewNoOpListener(StoryViewActivity activity) {
        this.activity=activity;
    }

    /**
     * Nothing to do on success.
     */
    @Override
    public void a(String response) {
        /*  response is discarded as it is not needed */
    }
}
