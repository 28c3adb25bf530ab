/*
 * A Volley string listener that ignores each reply; the constructor keeps nothing from its
 * fragment argument.
 */
package app.fragments;

import com.android.volley.Response;

public class DiscardResponseListener implements Response.Listener<String> {

    public DiscardResponseListener(ImageSliderFragment fragment) {
    }

    @Override
    public void onResponse(String response) {
        // Don't care.
    }
}
