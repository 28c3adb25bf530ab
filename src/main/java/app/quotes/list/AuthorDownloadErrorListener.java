/*
 * Reports a failed QuotesAdapter request by showing the error's text in a short toast on the
 * adapter's context.
 */
package app.quotes.list;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class AuthorDownloadErrorListener implements Response.ErrorListener {
    public final QuotesAdapter owner;

    /**
     * VolleyError inherits Throwable.toString, so the toast shows the error class name followed by
     * its message.
     */
    @Override
    public void onErrorResponse(VolleyError err) {
        Toast.makeText(owner.context, err.toString(), Toast.LENGTH_SHORT).show();
    }

    public AuthorDownloadErrorListener(QuotesAdapter owner) {
        super();
        this.owner = owner;
    }
}
