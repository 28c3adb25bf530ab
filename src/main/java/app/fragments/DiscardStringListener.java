/*
 * Volley string listener that ignores every response and does not keep the fragment.
 */
package app.fragments;

import com.android.volley.Response;

public class DiscardStringListener implements Response.Listener<String> {

    @Override
    public void onResponse(String response) {

    }

    public DiscardStringListener(ImageSliderFragment fragment) {

    }
}
