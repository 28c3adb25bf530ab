package app.quotes.list;

/**
 * Success listener whose constructor ignores the adapter; the reply body is dropped.
 */
public class ResponseHandler implements c.a.b.q.b_2<String> {

    public ResponseHandler(QuotesAdapter3 adapter) {
    }

    @Override
    public void a(String response) {
        // the response is not used
    }
}
