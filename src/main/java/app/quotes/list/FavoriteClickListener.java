/*
 * Handles a tap on a story's save button. It first plays the bubble animation on the button, then
 * counts rows for the story id in the shared favorites table, and from that count either inserts
 * or deletes a FavoriteEntry. Each branch swaps the bookmark icon and queues a POST carrying the
 * story id: the plus call for a save, the minus call for a removal. The local table decides which
 * branch runs. The server's replies never change it: the success listeners ignore the reply and
 * the error listeners only show a Toast.
 */
package app.quotes.list;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import app.ads.DampedCosineInterpolator;
import app.quotes.FavoriteEntry;
import app.quotes.model.StoryEntry;

import com.android.volley.Request;
import com.bralarex.motivationalquotesinhindi.R;

// Toggles the story's saved state locally and reports it to the server
public class FavoriteClickListener implements View.OnClickListener {
    /**
     * The three fields are fixed at construction, so a tap acts on the story and holder the
     * listener was built with.
     */
    public final StoryAdapter adapter;
    public final StoryAdapter.StoryViewHolder holder;
    public final StoryEntry story;

    public FavoriteClickListener(StoryAdapter adapter, StoryAdapter.StoryViewHolder holder, StoryEntry story) {
        this.adapter = adapter;
        this.holder = holder;
        this.story = story;
    }

    @Override
    public void onClick(View view) {
        final StoryAdapter adapter = this.adapter;
        final StoryAdapter.StoryViewHolder holder = this.holder;
        final StoryEntry story = this.story;
        final ImageView button = holder.saveButton;
        // The animation starts on every tap, before the database lookup, so it plays whichever
        // branch runs.
        final Animation animation = AnimationUtils.loadAnimation(adapter.context, R.anim.bubble);
        animation.setInterpolator(new DampedCosineInterpolator(0.12, 40));
        button.startAnimation(animation);
        // The entry is built on every tap because both branches need it: the save branch inserts
        // it and the removal branch passes it to delete.
        final FavoriteEntry favorite = new FavoriteEntry();
        final int id = story.id;
        final String author = story.author;
        final String source = story.source;
        final String tags = story.tags;
        final String category = story.category;
        final String image = story.imageUrl;
        final String title = story.text;
        favorite.id = id;
        favorite.image = tags;
        favorite.prname = source;
        favorite.cname = author;
        // The type "story" marks this row's kind in the favorites table.
        favorite.type = "story";
        favorite.bgcolor = category;
        favorite.text = image;
        favorite.author = title;
        final int count = StoryAdapter.database.favoriteDao().countById(id);
        // Only a count of exactly 1 takes the removal branch. A count of 0, or a duplicate count
        // such as 2, takes the save branch and inserts again. For example, a first tap sees 0,
        // saves, and fills the icon; the next tap sees 1, removes, and shows the white icon.
        if (count != 1) {
            button.setImageResource(R.drawable.ic_baseline_bookmark_24);
            StoryAdapter.database.favoriteDao().insert(favorite);
            final int storyId = story.id;
            // The request body is id=<story id>, built by StoryLikeCountRequest.getParams.
            final StoryLikeCountRequest request = new StoryLikeCountRequest(adapter, Request.Method.POST, "https://quotes-api.example/app/admin/ViewApi.php?apicall=storylikeplus", new StoryLikeCountListener(adapter), new StoryLikeErrorListener(adapter), storyId);
            // The adapter's request queue is made on the first tap; the local change is already
            // made whether or not the POST succeeds.
            adapter.queue().add(request);
            // A confirmation Toast is shown only when saving; the removal branch shows none.
            Toast.makeText(adapter.context, R.string.strFavorite, Toast.LENGTH_SHORT).show();
        } else {
            button.setImageResource(R.drawable.ic_baseline_bookmark_24_white);
            StoryAdapter.database.favoriteDao().delete(favorite);
            final int storyId = story.id;
            final StoryUnlikeCountRequest request = new StoryUnlikeCountRequest(adapter, Request.Method.POST, "https://quotes-api.example/app/admin/ViewApi.php?apicall=storylikeminus", new StoryUnlikeCountListener(adapter), new StoryUnlikeErrorListener(adapter), storyId);
            adapter.queue().add(request);
        }
    }
}
