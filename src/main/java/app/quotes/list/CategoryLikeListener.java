package app.quotes.list;

import app.fragments.TodayFragment;
import app.quotes.FavoriteEntry;
import app.quotes.model.QuoteFull;

import com.like.LikeButton;
import com.bralarex.motivationalquotesinhindi.ui.CategoriesQuotesViewActivity;

/**
 * Like callbacks that toggle favorites for category rows and report like or unlike counts.
 */
public class CategoryLikeListener implements c.f.d_2 {
    public final CategoryQuotesAdapter owner;
    public final QuoteFull quote;
    public final CategoryQuotesAdapter.FavoriteCallback holder;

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
        // Reads from the activity's static database. Count 1 means the quote is already saved.
        int num = CategoriesQuotesViewActivity.database.favoriteDao().countById(entry.id);
        if(num != 1) {
            holder.favoriteButton.setLiked(true);
            CategoriesQuotesViewActivity.database.favoriteDao().insert(entry);
            owner.sendLikeCount(quote.id);
        } else {
            holder.favoriteButton.setLiked(false);
            CategoriesQuotesViewActivity.database.favoriteDao().delete(entry);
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
        // Same toggle as a(), but removal here deletes through TodayFragment's database rather
        // than the activity's.
        int num = CategoriesQuotesViewActivity.database.favoriteDao().countById(entry.id);
        if(num != 1) {
            holder.favoriteButton.setLiked(true);
            CategoriesQuotesViewActivity.database.favoriteDao().insert(entry);
            owner.sendLikeCount(quote.id);
        } else {
            holder.favoriteButton.setLiked(false);
            // Removal uses TodayFragment.favoriteDatabase, unlike the add path and a().
            TodayFragment.favoriteDatabase.favoriteDao().delete(entry);
            owner.sendUnlikeCount(quote.id);
        }
    }

    public CategoryLikeListener(CategoryQuotesAdapter owner, QuoteFull quote, CategoryQuotesAdapter.FavoriteCallback holder) {
        super();
        this.owner = owner;
        this.quote = quote;
        this.holder = holder;
    }
}
