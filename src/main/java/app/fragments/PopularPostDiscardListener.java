/*
 * Raw Volley listener that ignores any response object and does not store the fragment.
 */
package app.fragments;

import com.android.volley.Response;

public class PopularPostDiscardListener implements Response.Listener {
    @Override
    public void onResponse(Object response) {
    }

    public PopularPostDiscardListener(PopularPostFragment fragment) {
    }
}
