package app.quotes;

import java.util.HashMap;
import java.util.Map;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class QuoteIdRequest extends StringRequest {

        /**
         * Id sent as the "id" parameter of this request; the constructor's adapter argument is not
         * kept.
         */
        public final int quoteId;
        public QuoteIdRequest(QuotesAdapter adapter, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, int quoteId) {
            super(method, url, listener, errorListener);
            this.quoteId = quoteId;
        }

        @Override
        public Map<String, String> getParams() {
            Map <String, String> params = new HashMap<>();
            params.put("id", String.valueOf(quoteId)); //Add the data you'd like to send to the server.
            return params;
        }
}
