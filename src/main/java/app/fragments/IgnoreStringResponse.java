/*
 * Raw listener that ignores any reply; the story fragment argument is not stored.
 */
package app.fragments;

import com.android.volley.Response;

public class IgnoreStringResponse implements Response.Listener {

    public IgnoreStringResponse(StoryFragment storyFragment) {
    }

    @Override
    public void onResponse(Object response) { }
}
