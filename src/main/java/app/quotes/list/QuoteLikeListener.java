package app.quotes.list;

import app.quotes.FavoriteEntry;
import app.quotes.model.QuoteFull;

import com.like.LikeButton;

/**
 * Like button callbacks that toggle a quote in the favorites database.
 */
public class QuoteLikeListener implements c.f.d_2 {
    public final QuotesAdapter3 owner;
    public final QuoteFull quote;
    public final QuotesAdapter3.ListCallback holder;

    @Override
    public void a(LikeButton likeButton) {
        FavoriteEntry entry = new FavoriteEntry();
        entry.id = quote.id;
        entry.text = quote.text;
        entry.category = quote.category;
        entry.tags = quote.tags;
        entry.source = quote.source;
        entry.author = quote.author;
        entry.imageUrl = quote.imageUrl;
        // A stored count of exactly 1 means the quote is already a favorite. Any other count,
        // including 0, leads to an insert.
        int num = QuotesAdapter3.favoriteDatabase.favoriteDao().countById(entry.id);
        if(num != 1) {
            // Adding marks the button liked, stores the entry and reports a like.
            holder.favoriteButton.setLiked(true);
            QuotesAdapter3.favoriteDatabase.favoriteDao().insert(entry);
            owner.sendLikeCount(quote.id);
        } else {
            // Removal deletes the stored entry, unmarks the button and reports an unlike.
            QuotesAdapter3.favoriteDatabase.favoriteDao().delete(entry);
            holder.favoriteButton.setLiked(false);
            owner.sendUnlikeCount(quote.id);
        }
    }

    @Override
    public void b(LikeButton likeButton) {
        FavoriteEntry entry = new FavoriteEntry();
        entry.id = quote.id;
        entry.text = quote.text;
        entry.category = quote.category;
        entry.tags = quote.tags;
        entry.source = quote.source;
        entry.author = quote.author;
        entry.imageUrl = quote.imageUrl;
        int num = QuotesAdapter3.favoriteDatabase.favoriteDao().countById(entry.id);
        if(num != 1) {
            holder.favoriteButton.setLiked(true);
            QuotesAdapter3.favoriteDatabase.favoriteDao().insert(entry);
            owner.sendLikeCount(quote.id);
        } else {
            QuotesAdapter3.favoriteDatabase.favoriteDao().delete(entry);
            holder.favoriteButton.setLiked(false);
            owner.sendUnlikeCount(quote.id);
        }
    }

    public QuoteLikeListener(QuotesAdapter3 owner, QuoteFull quote, QuotesAdapter3.ListCallback holder) {
        super();
        this.owner = owner;
        this.quote = quote;
        this.holder = holder;
    }
}
