/*
 * Volley error listener that shows the error's text in a short toast using the host's context,
 * only while the host fragment is added.
 */
package app.fragments;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class PopularImageErrorToastListener implements Response.ErrorListener {
  public final PopularImageFragment host;

  public PopularImageErrorToastListener(PopularImageFragment host) {
    this.host = host;
  }
  @Override
  public void onErrorResponse(VolleyError error) {
    // A fragment that was left shows nothing.
    if (!host.isAdded()) return;
    Toast.makeText(host.context, error.toString(), Toast.LENGTH_SHORT).show();
  }
}
