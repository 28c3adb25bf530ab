/*
 * Discards the string reply to a home-screen request; the constructor keeps nothing.
 */
package app.fragments;

import com.android.volley.Response;

public class IgnoreHomeResponse implements Response.Listener<String> {

    public IgnoreHomeResponse(HomeFragment homeFragment) {
    }

    @Override
    public void onResponse(String response) { }
}
