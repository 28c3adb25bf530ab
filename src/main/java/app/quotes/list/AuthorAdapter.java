package app.quotes.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.quotes.model.QuoteInfo;

import c.c.a.b_2;
import c.c.a.i_2;
import c.c.a.n.n.k;

import com.bralarex.motivationalquotesinhindi.R;

import java.util.List;

/**
 * RecyclerView adapter listing authors, each with a name and an image.
 */
public class AuthorAdapter extends RecyclerView.g_2 {
   /**
    * The adapter uses this list directly, so changes to it need a notify call before they show.
    */
   public List<QuoteInfo> items;
   public Context context;
   /**
    * This may be null, in which case taps on an item do nothing.
    */
   public OnAuthorClickListener clickListener;


   public AuthorAdapter(Context context, List<QuoteInfo> items) {
      this.context = context;
      this.items = items;
   }

   @Override
   public RecyclerView.c0 a(ViewGroup parent, int viewType) {
      View v = LayoutInflater.from(context).inflate(R.layout.item_author, parent, false);
      AuthorViewHolder vh = new AuthorViewHolder(v);
      return vh;
   }

   @Override
   public void a(RecyclerView.c0 viewHolder, int pos) {
      QuoteInfo item = items.get(pos);

      if (viewHolder instanceof AuthorViewHolder) {
         AuthorViewHolder authorViewHolder = (AuthorViewHolder) viewHolder;
         // The name is taken from item.text and the image URL from item.author, so the field names
         // do not match what they hold.
         authorViewHolder.name.setText(item.text);
         ((i_2) ((i_2) b_2.c(context).a(item.author).a(k.a)).a(R.drawable.image_2)).a(authorViewHolder.image);


      }
   }

   @Override
   public int a() {
      return items.size();
   }


   /**
    * Interface for Listeners for click events
    */
   public interface OnAuthorClickListener{
      void onItemClick(int position);
   }

   /**
    * Holds one author row and sends taps on the whole row to the click listener.
    */
   public class AuthorViewHolder extends RecyclerView.c0 {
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
                  // Reads the adapter position at the time of the tap, not at bind time, so moved
                  // rows still report correctly.
                  int position = c();
                  // NO_POSITION means the row is being removed or was never laid out, so the tap
                  // is ignored.
                  if (position != RecyclerView.NO_POSITION) {
                     clickListener.onItemClick(position);
                  }
               }
            }
         });

      }
   }

}
