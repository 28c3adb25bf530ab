/*
 * Volley success listener that ignores the reply; the adapter argument is not kept.
 */
package app.quotes.list;

public class ResponseHandler implements com.android.volley.Response.Listener<String> {

    public ResponseHandler(TextQuotesAdapter adapter) {
    }

    @Override
    public void onResponse(String response) {
        // the response is not used
    }
}
