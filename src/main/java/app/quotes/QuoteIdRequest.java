package app.quotes;

import java.util.HashMap;
import java.util.Map;

public class QuoteIdRequest extends c.a.b.w.j {

        /**
         * Id sent as the "id" parameter of this request; the constructor's ctx argument is not
         * kept.
         */
        public final int quoteId;
        public QuoteIdRequest(QuotesAdapter ctx, int method, String url, c.a.b.q.b_2 listener, c.a.b.q.a_2 errorListener, int quoteId) {
            super(method, url, listener, errorListener);
            this.quoteId = quoteId;
        }

        @Override
        public Map<String, String> j() {
            Map <String, String> params = new HashMap<>();
            params.put("id", String.valueOf(quoteId)); //Add the data you'd like to send to the server.
            return params;
        }
}
