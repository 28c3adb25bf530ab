/*
 * Shows a list of BookEntry items as cards. onCreateViewHolder inflates item_book, and the holder
 * looks up its four views once. onBindViewHolder then fills the two text views, loads the image
 * with Glide and attaches a LinkClickListener that opens the entry's source. The adapter keeps the
 * caller's context and list as they are passed in, and getItemCount reads that list's current
 * size.
 */
package app.quotes.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralarex.motivationalquotesinhindi.R;

import java.util.List;

import app.quotes.model.BookEntry;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class BookAdapter extends RecyclerView.Adapter<BookAdapter.BookViewHolder> {
    public Context context;
    public List<BookEntry> items;

    public BookAdapter(Context context, List<BookEntry> items) {
        this.context = context;
        this.items = items;
    }

    public class BookViewHolder extends RecyclerView.ViewHolder {
        public ImageView bookImage;
        public TextView hindiName, englishName;
        public LinearLayout parentLayout;

        public BookViewHolder(View itemView) {
            super(itemView);
            bookImage = itemView.findViewById(R.id.bookimage);
            hindiName = itemView.findViewById(R.id.hindiname);
            englishName = itemView.findViewById(R.id.englishname);
            parentLayout = itemView.findViewById(R.id.lyt_parent);
        }
    }


    @Override
    public BookViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Passing parent with attachToRoot false lets item_book's layout params apply, while
        // RecyclerView attaches the view itself later.
        View view = layoutInflater.inflate(R.layout.item_book, parent, false);
        return new BookViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BookViewHolder holder, int position) {
        // The BookEntry fields are reused for other roles: text fills the Hindi name, author fills
        // the English name, and category is loaded as the image.
        BookEntry item = items.get(position);
        holder.hindiName.setText(item.text);
        holder.englishName.setText(item.author);
        // DiskCacheStrategy.ALL keeps the fetched image on disk, so rebinding a recycled row does
        // not fetch it again.
        Glide.with(context).load(item.category).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.bookImage);
        // A new listener is built on each bind, so a recycled row opens the link of the entry it
        // now shows, not the one it held before.
        holder.parentLayout.setOnClickListener(new LinkClickListener(this, item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
