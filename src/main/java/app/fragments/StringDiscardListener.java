/*
 * Volley string listener that ignores every response; the fragment passed in is not kept.
 */
package app.fragments;

import com.android.volley.Response;

public class StringDiscardListener implements Response.Listener<String> {
    // Not interested in response.
    @Override
    public void onResponse(String response) {
    }

    public StringDiscardListener(ImageSliderFragment fragment) {
    }
}
