package app.quotes.list;

import app.quotes.FavoriteEntry;
import app.quotes.model.QuoteFull;

import com.like.LikeButton;
import com.like.OnLikeListener;

/**
 * Like button callbacks that toggle a quote in the favorites database.
 */
public class QuoteLikeListener implements OnLikeListener {
    public final QuotesAdapter3 owner;
    public final QuoteFull quote;
    public final QuotesAdapter3.QuotesViewHolder holder;

    @Override
    public void liked(LikeButton likeButton) {
        FavoriteEntry entry = new FavoriteEntry();
        entry.id = quote.id;
        entry.prname = quote.text;
        entry.cname = quote.category;
        entry.type = quote.tags;
        entry.bgcolor = quote.source;
        entry.text = quote.author;
        entry.author = quote.imageUrl;
        // A stored count of exactly 1 means the quote is already a favorite. Any other count,
        // including 0, leads to an insert.
        int num = QuotesAdapter3.favoriteDatabase.favoriteDao().countById(entry.id);
        if(num != 1) {
            // Adding marks the button liked, stores the entry and reports a like.
            holder.favoriteButton.setLiked(true);
            QuotesAdapter3.favoriteDatabase.favoriteDao().insert(entry);
            QuotesAdapter3.sendLikeCount(owner, quote.id);
        } else {
            // Removal deletes the stored entry, unmarks the button and reports an unlike.
            QuotesAdapter3.favoriteDatabase.favoriteDao().delete(entry);
            holder.favoriteButton.setLiked(false);
            QuotesAdapter3.sendUnlikeCount(owner, quote.id);
        }
    }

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
        int num = QuotesAdapter3.favoriteDatabase.favoriteDao().countById(entry.id);
        if(num != 1) {
            holder.favoriteButton.setLiked(true);
            QuotesAdapter3.favoriteDatabase.favoriteDao().insert(entry);
            QuotesAdapter3.sendLikeCount(owner, quote.id);
        } else {
            QuotesAdapter3.favoriteDatabase.favoriteDao().delete(entry);
            holder.favoriteButton.setLiked(false);
            QuotesAdapter3.sendUnlikeCount(owner, quote.id);
        }
    }

    public QuoteLikeListener(QuotesAdapter3 owner, QuoteFull quote, QuotesAdapter3.QuotesViewHolder holder) {
        super();
        this.owner = owner;
        this.quote = quote;
        this.holder = holder;
    }
}
