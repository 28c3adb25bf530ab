package app.quotes;

/**
 * Success listener that keeps nothing and ignores the reply.
 */
public class EmptyResponseListener8 implements c.a.b.q.b_2<String> {

    public EmptyResponseListener8(QuotesAdapter adapter) {
    }

    @Override
    public void a(String response) {
        // the response is not used
    }
}
