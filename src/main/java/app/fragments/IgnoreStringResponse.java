package app.fragments;

/**
 * Discards the success response, so a request that uses it only reports failures.
 */
public class IgnoreStringResponse implements c.a.b.q.b_2 {

    /**
     * The fragment argument is accepted but not stored.
     */
    public IgnoreStringResponse(StoryFragment storyFragment) {
    }

    @Override
    public void a(Object response) { }
}
