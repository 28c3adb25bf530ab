/*
 * Toggles a quote's favorite state for a CategoryQuotesAdapter row. Both LikeButton callbacks copy
 * the quote into a FavoriteEntry and let the favorites table pick the direction. A missing id is
 * inserted, the button is set liked and a like count is sent. A stored id is deleted, the button
 * is cleared and an unlike count is sent. The static database on CategoriesQuotesViewActivity must
 * be set up before any click reaches this listener.
 */
package app.quotes.list;

import app.quotes.FavoriteEntry;
import app.quotes.model.QuoteFull;

import com.like.LikeButton;
import com.like.OnLikeListener;
import com.bralarex.motivationalquotesinhindi.ui.CategoriesQuotesViewActivity;

public class CategoryLikeListener implements OnLikeListener {
    public final CategoryQuotesAdapter owner;
    public final QuoteFull quote;
    public final CategoryQuotesAdapter.QuotesViewHolder holder;

    @Override
    public void liked(LikeButton likeButton) {
        // Seven quote fields are copied into the entry, each under the entry's own field name;
        // only id is used by the count check.
        FavoriteEntry entry = new FavoriteEntry();
        entry.id = quote.id;
        entry.prname = quote.text;
        entry.cname = quote.category;
        entry.type = quote.tags;
        entry.bgcolor = quote.source;
        entry.text = quote.author;
        entry.author = quote.imageUrl;
        // countById returns its result directly, so the lookup runs on the thread that delivered
        // the click, before the branch.
        int num = CategoriesQuotesViewActivity.database.favoriteDao().countById(entry.id);
        // Any count other than exactly 1, including 0, takes the insert branch; only a count of 1
        // deletes.
        if(num != 1) {
            // setLiked forces the button to match the stored state, whatever state LikeButton
            // switched to on its own.
            holder.favoriteButton.setLiked(true);
            CategoriesQuotesViewActivity.database.favoriteDao().insert(entry);
            CategoryQuotesAdapter.sendLikeCount(owner, quote.id);
        } else {
            holder.favoriteButton.setLiked(false);
            CategoriesQuotesViewActivity.database.favoriteDao().delete(entry);
            CategoryQuotesAdapter.sendUnlikeCount(owner, quote.id);
        }
    }

    /**
     * An unlike tap gives the same result as a like tap, because the outcome depends only on
     * whether the favorites table already holds this id.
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
        // Same toggle as liked().
        int num = CategoriesQuotesViewActivity.database.favoriteDao().countById(entry.id);
        if(num != 1) {
            holder.favoriteButton.setLiked(true);
            CategoriesQuotesViewActivity.database.favoriteDao().insert(entry);
            CategoryQuotesAdapter.sendLikeCount(owner, quote.id);
        } else {
            holder.favoriteButton.setLiked(false);
            CategoriesQuotesViewActivity.database.favoriteDao().delete(entry);
            CategoryQuotesAdapter.sendUnlikeCount(owner, quote.id);
        }
    }

    public CategoryLikeListener(CategoryQuotesAdapter owner, QuoteFull quote, CategoryQuotesAdapter.QuotesViewHolder holder) {
        super();
        this.owner = owner;
        this.quote = quote;
        this.holder = holder;
    }
}
