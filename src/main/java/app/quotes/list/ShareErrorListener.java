package app.quotes.list;

import c.a.b.q;
import c.a.b.u;

/**
 * Shows errors from the story share request to the user, using the host's context.
 */
public class ShareErrorListener implements q.a_2 {

    public final StoryAdapter host;

    public ShareErrorListener(StoryAdapter host) {
        this.host = host;
    }

    @Override
    public void a(u error) {
        c.a.a.a.a_2.a(error, this.host.context, 0);
    }
}
