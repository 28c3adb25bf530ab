package app.quotes.list;

/**
 * Response body is ignored; the adapter argument is not kept.
 */
public class IgnoringResponseListener implements c.a.b.q.b_2 {
    public IgnoringResponseListener(QuotesAdapter2 adapter) {
    }

    // The response is ignored
    @Override
    public void a(Object result) {

    }
}
