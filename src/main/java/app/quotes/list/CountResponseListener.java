package app.quotes.list;

/**
 * Ignores successful counter responses.
 */
public class CountResponseListener implements c.a.b.q.b_2 {

    public CountResponseListener(CategoryQuotesAdapter categoryQuotesAdapter) {
    }

    @Override
    public void a(Object response) {
        // the server reply is not used
    }
}
