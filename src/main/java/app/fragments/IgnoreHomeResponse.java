package app.fragments;

/**
 * Discards the success response of the view-count request sent on a tap.
 */
public class IgnoreHomeResponse implements c.a.b.q.b_2 {

    /**
     * The fragment argument is not stored.
     */
    public IgnoreHomeResponse(HomeFragment homeFragment) {
    }

    @Override
    public void a(Object response) { }
}
