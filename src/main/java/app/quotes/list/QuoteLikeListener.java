/*
 * Favorite toggle for TextQuotesAdapter rows. Each LikeButton callback copies the quote into a
 * FavoriteEntry and counts stored rows with its id in the adapter's static favoriteDatabase. It
 * then either inserts the entry, marks the button liked and sends a like count, or deletes the
 * entry, clears the button and sends an unlike count. The stored state picks the branch, not which
 * callback fired.
 */
package app.quotes.list;

import app.quotes.FavoriteEntry;
import app.quotes.model.QuoteFull;

import com.like.LikeButton;
import com.like.OnLikeListener;

public class QuoteLikeListener implements OnLikeListener {
    public final TextQuotesAdapter owner;
    public final QuoteFull quote;
    public final TextQuotesAdapter.QuotesViewHolder holder;

    @Override
    public void liked(LikeButton likeButton) {
        // All seven quote fields go into the entry, each under the entry's own field name; only id
        // drives the check.
        FavoriteEntry entry = new FavoriteEntry();
        entry.id = quote.id;
        entry.prname = quote.text;
        entry.cname = quote.category;
        entry.type = quote.tags;
        entry.bgcolor = quote.source;
        entry.text = quote.author;
        entry.author = quote.imageUrl;
        // countById returns a plain int, so the lookup runs on the thread that delivered the
        // click.
        int num = TextQuotesAdapter.favoriteDatabase.favoriteDao().countById(entry.id);
        // A count of 0, or any value other than 1, inserts; only exactly 1 deletes.
        if(num != 1) {
            holder.favoriteButton.setLiked(true);
            TextQuotesAdapter.favoriteDatabase.favoriteDao().insert(entry);
            TextQuotesAdapter.sendLikeCount(owner, quote.id);
        } else {
            // The deletion and the unlike report both use the same quote id that was just counted.
            TextQuotesAdapter.favoriteDatabase.favoriteDao().delete(entry);
            holder.favoriteButton.setLiked(false);
            TextQuotesAdapter.sendUnlikeCount(owner, quote.id);
        }
    }

    /**
     * Repeats the toggle of liked, so a button that shows the wrong state is brought back in line
     * with the database whichever callback fires.
     */
    @Override
    public void unLiked(LikeButton likeButton) {
        FavoriteEntry entry = new FavoriteEntry();
        entry.id = quote.id;
        entry.prname = quote.text;
        entry.cname = quote.category;
        entry.type = quote.tags;
        entry.bgcolor = quote.source;
        entry.text = quote.author;
        entry.author = quote.imageUrl;
        int num = TextQuotesAdapter.favoriteDatabase.favoriteDao().countById(entry.id);
        if(num != 1) {
            holder.favoriteButton.setLiked(true);
            TextQuotesAdapter.favoriteDatabase.favoriteDao().insert(entry);
            TextQuotesAdapter.sendLikeCount(owner, quote.id);
        } else {
            TextQuotesAdapter.favoriteDatabase.favoriteDao().delete(entry);
            holder.favoriteButton.setLiked(false);
            TextQuotesAdapter.sendUnlikeCount(owner, quote.id);
        }
    }

    public QuoteLikeListener(TextQuotesAdapter owner, QuoteFull quote, TextQuotesAdapter.QuotesViewHolder holder) {
        super();
        this.owner = owner;
        this.quote = quote;
        this.holder = holder;
    }
}
