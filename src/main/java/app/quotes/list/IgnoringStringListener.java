package app.quotes.list;

/**
 * Response body is ignored; the story argument is not kept.
 */
public class IgnoringStringListener implements c.a.b.q.b_2 {
    public IgnoringStringListener(StoryAdapter story) {
    }

    // The response is ignored
    @Override
    public void a(Object result) {

    }
}
