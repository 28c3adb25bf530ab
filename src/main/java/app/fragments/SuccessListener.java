/*
 * Volley success listener that ignores the response string; its constructor keeps nothing.
 */
package app.fragments;

import com.android.volley.Response;

public class SuccessListener implements Response.Listener<String> {
  public SuccessListener(PopularImageFragment host) {

  }
  @Override
  public void onResponse(String response) {
    // The response is not used.
  }
}
