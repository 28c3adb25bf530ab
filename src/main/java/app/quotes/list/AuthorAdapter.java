/*
 * RecyclerView adapter that shows AuthorEntry rows, each with a name and an image loaded by Glide.
 * A tap on a row's lyt_parent view is passed by adapter position to clickListener. No constructor
 * or setter assigns that field, so callers set it directly. The adapter keeps the list it was
 * given by reference, so outside changes to that list need a notify call before the view shows
 * them.
 */
package app.quotes.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.quotes.model.AuthorEntry;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bralarex.motivationalquotesinhindi.R;

import java.util.List;

public class AuthorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   public List<AuthorEntry> items;
   public Context context;
   public OnAuthorClickListener clickListener;


   public AuthorAdapter(Context context, List<AuthorEntry> items) {
      this.context = context;
      this.items = items;
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View v = LayoutInflater.from(context).inflate(R.layout.item_author, parent, false);
      AuthorViewHolder vh = new AuthorViewHolder(v);
      return vh;
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int pos) {
      AuthorEntry item = items.get(pos);

      if (viewHolder instanceof AuthorViewHolder) {
         AuthorViewHolder authorViewHolder = (AuthorViewHolder) viewHolder;
         // The row name comes from item.text, while item.author is the source handed to Glide for
         // the image.
         authorViewHolder.name.setText(item.text);
         // The placeholder shows until the image arrives. DiskCacheStrategy.ALL caches the fetched
         // data, so re-bound rows can load from disk.
         Glide.with(context).load(item.author).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.image_2).into(authorViewHolder.image);


      }
   }

   @Override
   public int getItemCount() {
      return items.size();
   }


   /**
    * Interface for Listeners for click events
    */
   public interface OnAuthorClickListener{
      void onItemClick(int position);
   }

   public class AuthorViewHolder extends RecyclerView.ViewHolder {
      public ImageView image;
      public View parent;
      public TextView name;

      public AuthorViewHolder(View itemView) {
         super(itemView);
         image = itemView.findViewById(R.id.authorImage);
         parent = itemView.findViewById(R.id.lyt_parent);
         name = itemView.findViewById(R.id.authorName);

         parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               if (clickListener != null) {
                  int position = getAdapterPosition();
                  // getAdapterPosition returns NO_POSITION while a row is being removed or re-laid
                  // out, so taps in that window are skipped.
                  if (position != RecyclerView.NO_POSITION) {
                     clickListener.onItemClick(position);
                  }
               }
            }
         });

      }
   }

}
