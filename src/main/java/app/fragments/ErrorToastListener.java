package app.fragments;

import android.widget.Toast;

/**
 * Shows the raw error text from the story fragment's requests.
 */
public class ErrorToastListener implements c.a.b.q.a_2 {
    public final StoryFragment owner;
    public ErrorToastListener(StoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void a(c.a.b.u error) {
        // Uses owner.context, so it must run while the fragment still holds one.
        Toast.makeText(this.owner.context, error.toString(), Toast.LENGTH_SHORT).show();
    }

}
