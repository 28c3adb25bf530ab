/*
 * Shows text quote cards in a RecyclerView and holds the static helpers its row listeners call to
 * copy a card, save it as a JPEG and post counter requests. Each bind shows only rows whose tags
 * equal quoteType, fills the card from the quote, reads its like state from the favourites
 * database held by CategoriesQuotesViewActivity, and attaches new listener objects carrying this
 * adapter, the quote and the holder. The helpers work through the adapter's public fields and
 * share one Volley queue built on first use.
 */
package app.quotes.list;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import com.like.LikeButton;
import com.bralarex.motivationalquotesinhindi.R;
import com.bralarex.motivationalquotesinhindi.more.SquareRelativeLayout;
import com.bralarex.motivationalquotesinhindi.ui.CategoriesQuotesViewActivity;

import app.quotes.FavoriteDao;
import app.quotes.model.QuoteFull;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.Objects;

/**
 * Same as TextQuotesAdapter, except that it reads the favourites database from
 * CategoriesQuotesViewActivity and marks the download button after a save.
 */
public class CategoryQuotesAdapter extends RecyclerView.Adapter<CategoryQuotesAdapter.QuotesViewHolder> implements ActivityCompat.OnRequestPermissionsResultCallback {
   /**
    * Indexed by the bind position; its size is the item count, and hidden rows of other tags still
    * count.
    */
   public List<QuoteFull> quotes;
   /**
    * Used for inflation, string resources, the clipboard, toasts, the content resolver and the
    * Volley queue.
    */
   public Context context;
   /**
    * Rebuilt on every bind, so this and the next field hold the ads made for the row bound most
    * recently.
    */
   public InterstitialAd interstitialAdFirst;
   public InterstitialAd interstitialAdSecond;
   public int[] quoteIds;
   /**
    * Rows whose tags equal this value are shown and filled in; with the default "text", a quote
    * tagged "image" binds as a hidden row.
    */
   public String quoteType = "text";
   public int selectedIndex = 0;
   public int lastPosition = 0;
   public int viewType = 0;
   /**
    * Sent with requestPermissions in downloadQuote and compared in onRequestPermissionsResult; the
    * toast there appears only when the two match.
    */
   public int permissionRequestCode = 1;
   /**
    * Appended after the quote text and the app-link label when copying.
    */
   public String appLinkUrl = "https://link.example/app";
   /**
    * Null until queue() first runs, so callers go through queue() rather than this field.
    */
   public RequestQueue requestQueue;
   /** The adapter's one request queue for its counters, made on the first request. */
   public RequestQueue queue() {
      if (requestQueue == null) requestQueue = Volley.newRequestQueue(context);
      return requestQueue;
   }

   public CategoryQuotesAdapter(Context context, List<QuoteFull> quotes) {
      this.context = context;
      this.quotes = quotes;
   }

   @Override
   public CategoryQuotesAdapter.QuotesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // Every row inflates the same text layout, whatever viewType is passed; attachToRoot is
      // false because RecyclerView adds the view itself.
      View view = LayoutInflater.from(this.context).inflate(R.layout.item_quotes_text, parent, false);
      return new CategoryQuotesAdapter.QuotesViewHolder(view);
   }

   @Override
   public int getItemCount() {
      return this.quotes.size();
   }

   /**
    * Called on each bind and rebind of a holder. The ads are built before the tag check, so hidden
    * rows also load two interstitials.
    */
   @Override
   public void onBindViewHolder(final CategoryQuotesAdapter.QuotesViewHolder holder, int position) {
      final QuoteFull quote = this.quotes.get(position);
      AdRequest.Builder builder = new AdRequest.Builder();
      AdRequest adRequest = builder.build();
      this.interstitialAdFirst = new InterstitialAd(this.context);
      this.interstitialAdFirst.setAdUnitId(this.context.getString(R.string.interstitial_full_screen));
      this.interstitialAdFirst.loadAd(adRequest);
      this.interstitialAdFirst.setAdListener(new CategoryCopyAdListener(this, quote, holder));
      this.interstitialAdSecond = new InterstitialAd(this.context);
      this.interstitialAdSecond.setAdUnitId(this.context.getString(R.string.interstitial_full_screen));
      this.interstitialAdSecond.loadAd(adRequest);
      this.interstitialAdSecond.setAdListener(new CategoryReloadTask(this, quote, holder));
      // quote.tags must not be null. Rows of other types are hidden, so a recycled holder shows no
      // earlier quote.
      holder.itemView.setVisibility(quote.tags.equals(this.quoteType) ? View.VISIBLE : View.GONE);
      if (quote.tags.equals(this.quoteType)) {
         holder.textBackground.setVisibility(View.VISIBLE);
         holder.parentLayout.setVisibility(View.VISIBLE);
         holder.quoteImage.setVisibility(View.GONE);
         holder.copyButton.setVisibility(View.VISIBLE);
         // The text view is filled from the quote's author field.
         holder.quoteText.setText(quote.author);
         // A recycled row shows the unsaved download icon again.
         holder.downloadButton.setImageResource(android.R.drawable.ic_menu_save);
         holder.quoteMakerImage.setOnClickListener(new CategoryMakerClickListener(this, quote));
         // The source field must be a colour string that Color.parseColor accepts, such as
         // "#FF5722"; anything else throws IllegalArgumentException during bind.
         holder.textBackground.setBackgroundColor(Color.parseColor(quote.source));
         holder.textBackground.setOnClickListener(new CategoryImageCycleListener(this, holder));
         // The database is a static field of CategoriesQuotesViewActivity, so that activity must
         // have set it before the first bind; countById then runs synchronously on the binding
         // thread.
         FavoriteDao favoriteDao = CategoriesQuotesViewActivity.database.favoriteDao();
         // Only a count of exactly 1 shows the heart as liked; 0, or a duplicate count of 2, shows
         // it unliked.
         if (favoriteDao.countById(quote.id) == 1) {
            holder.favoriteButton.setLiked(true);
         } else {
            holder.favoriteButton.setLiked(false);
         }

         // These listeners are recreated on each bind so they capture this row's quote and holder,
         // not those of the row the holder showed before.
         holder.favoriteButton.setOnLikeListener(new CategoryLikeListener(this, quote, holder));
         holder.copyButton.setOnClickListener(new CategoryCopyClickListener(this, quote, holder));
         holder.shareButton.setOnClickListener(new ShareMenuClickListener(this, quote, holder));
         holder.downloadButton.setOnClickListener(new CategoryDownloadClickListener(this, quote, holder));
      }

   }

   /**
    * Builds the clip from what the row's text view currently shows rather than from the quote; for
    * shown text "Hi" it reads "Hi", a blank line, the app-link label with " : " and a newline,
    * then appLinkUrl and " \n".
    */
   public static void copyQuote(CategoryQuotesAdapter adapter, QuoteFull quote, CategoryQuotesAdapter.QuotesViewHolder holder) {
      ClipboardManager clipboard = (ClipboardManager) adapter.context.getSystemService(Context.CLIPBOARD_SERVICE);
      StringBuilder text = new StringBuilder();
      text.append(holder.quoteText.getText());
      text.append("\n\n");
      text.append(adapter.context.getResources().getString(R.string.strAppLink));
      text.append(" : \n");
      clipboard.setPrimaryClip(ClipData.newPlainText("shayari", text.append(adapter.appLinkUrl).append(" \n").toString()));
      Toast.makeText(adapter.context, "Copied", Toast.LENGTH_SHORT).show();
   }

   /**
    * The card must already be laid out: a textBackground of width or height 0 makes
    * Bitmap.createBitmap throw IllegalArgumentException.
    */
   public static void downloadQuote(CategoryQuotesAdapter adapter, QuoteFull quote, CategoryQuotesAdapter.QuotesViewHolder holder) {
      // From Android 10 no permission is needed. The context must be an
      // Activity for the branches below.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || ContextCompat.checkSelfPermission(adapter.context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
         // The watermark is shown and the maker icon hidden before drawing, so the saved image
         // carries the watermark and not the icon.
         holder.watermarkImage.setVisibility(View.VISIBLE);
         holder.quoteMakerImage.setVisibility(View.INVISIBLE);
         // render the quote card into a bitmap
         Bitmap bitmap = Bitmap.createBitmap(holder.textBackground.getWidth(), holder.textBackground.getHeight(), Bitmap.Config.ARGB_8888);
         Canvas canvas = new Canvas(bitmap);
         // draw paints the view and its visible children into the bitmap right away, so the
         // visibility changes above are captured.
         holder.textBackground.draw(canvas);
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentResolver resolver = adapter.context.getContentResolver();
            ContentValues values = new ContentValues();
            // The name is the current time in milliseconds, so at a clock reading of 1234 ms the
            // file is "1234.jpg".
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, System.currentTimeMillis() + ".jpg");
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            // A null insert result makes requireNonNull throw NullPointerException, which counts
            // as a failed save.
            Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

            // The check icon and toast appear once the write has worked; the next bind resets the
            // icon.
            try (OutputStream stream = resolver.openOutputStream(Objects.requireNonNull(imageUri))) {
               // Quality 100 is the highest JPEG setting; JPEG stores no alpha, so the ARGB bitmap
               // is written without transparency.
               bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
               stream.flush();
               stream.close();
               Toast.makeText(adapter.context, "File Saved", Toast.LENGTH_SHORT).show();
               holder.downloadButton.setImageResource(R.drawable.ic_menu_check);
            } catch (FileNotFoundException | NullPointerException e) {
               e.printStackTrace();
               Toast.makeText(adapter.context, R.string.strNotSaved, Toast.LENGTH_SHORT).show();
            } catch (IOException e) {
               e.printStackTrace();
               Toast.makeText(adapter.context, R.string.strNotSaved, Toast.LENGTH_SHORT).show();
            }
         } else {
            // Before Android 10 the image goes into a named folder at the root of external
            // storage, which is why the write permission is checked above.
            File storageDir = Environment.getExternalStorageDirectory();
            File folder = new File(storageDir + "/Quotes Guru");
            // The result of mkdir is not checked; if the folder is missing, FileOutputStream
            // throws FileNotFoundException and the not-saved toast shows.
            folder.mkdir();
            String fileName = String.format("%d.jpg", System.currentTimeMillis());
            File imageFile = new File(folder, fileName);

            try (FileOutputStream stream = new FileOutputStream(imageFile)) {
               bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
               stream.flush();
               stream.close();
               Toast.makeText(adapter.context, "Saved", Toast.LENGTH_SHORT).show();
               holder.downloadButton.setImageResource(R.drawable.ic_menu_check);
               // A file written directly is not yet in the media index, so this broadcast asks the
               // media scanner to add it for gallery apps.
               Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
               scanIntent.setData(Uri.fromFile(imageFile));
               adapter.context.sendBroadcast(scanIntent);
            } catch (FileNotFoundException e) {
               e.printStackTrace();
               Toast.makeText(adapter.context, R.string.strNotSaved, Toast.LENGTH_SHORT).show();
            } catch (IOException e) {
               e.printStackTrace();
               Toast.makeText(adapter.context, R.string.strNotSaved, Toast.LENGTH_SHORT).show();
            }
         }

         // Reached after success or failure alike, since neither catch returns, so the row returns
         // to its normal look either way.
         holder.watermarkImage.setVisibility(View.INVISIBLE);
         holder.quoteMakerImage.setVisibility(View.VISIBLE);
      } else if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) adapter.context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
         AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
         builder.setTitle("Permission needed");
         builder.setMessage("This permission is needed");
         builder.setPositiveButton("Ok", new StoragePermissionListener(adapter));
         builder.setNegativeButton("cancel", new SecondDismissListener(adapter));
         AlertDialog dialog = builder.create();
         dialog.show();
      } else {
         // The answer goes to the Activity with permissionRequestCode; this adapter's
         // onRequestPermissionsResult sees it only if the Activity forwards the call.
         ActivityCompat.requestPermissions((Activity) adapter.context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, adapter.permissionRequestCode);
      }

   }

   /**
    * Queues a POST to the copy counter with quoteId handed to the request and returns at once; the
    * reply comes back on the listener objects.
    */
   public static void sendCopyCount(CategoryQuotesAdapter adapter, int quoteId) {
      CountRequest request = new CountRequest(adapter, Request.Method.POST, "https://counter.example/admin/CountApi.php?apicall=copy",
            new EmptyResponseIgnorer(adapter), new HostErrorListener(adapter), quoteId);
      adapter.queue().add(request);
   }

   public static void sendLikeCount(CategoryQuotesAdapter adapter, int quoteId) {
      CategoryLikeCountRequest request = new CategoryLikeCountRequest(adapter, Request.Method.POST, "https://counter.example/admin/CountApi.php?apicall=likeplus",
            new NoOpResponseListener(adapter), new ToastErrorListener(adapter), quoteId);
      adapter.queue().add(request);
   }

   public static void sendUnlikeCount(CategoryQuotesAdapter adapter, int quoteId) {
      CategoryUnlikeCountRequest request = new CategoryUnlikeCountRequest(adapter, Request.Method.POST, "https://counter.example/admin/CountApi.php?apicall=likeminus",
            new CategoryUnlikeCountListener(adapter), new CategoryUnlikeErrorListener(adapter), quoteId);
      adapter.queue().add(request);
   }

   /**
    * Download counter; a failure toasts the Volley error's message through CountErrorListener, and
    * a reply is ignored by CountResponseListener.
    */
   public static void sendDownloadCount(CategoryQuotesAdapter adapter, int quoteId) {
      QuoteByIdRequest request = new QuoteByIdRequest(adapter, Request.Method.POST, "https://counter.example/admin/CountApi.php?apicall=download",
            new CountResponseListener(adapter), new CountErrorListener(adapter), quoteId);
      adapter.queue().add(request);
   }

   /**
    * Only reports the outcome with a toast and does not retry the save, which starts again on the
    * next download tap; an empty grantResults, as when the request is interrupted, counts as
    * refused.
    */
   @Override
   public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
      if (requestCode == this.permissionRequestCode) {
         Context context;
         String message;
         if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            context = this.context;
            message = "Permission ok";
         } else {
            context = this.context;
            message = "Permission not allow";
         }

         Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
      }

   }

   /**
    * Inner class, so each holder keeps a reference to its adapter; it looks its child views up
    * once, when the row is created.
    */
   public class QuotesViewHolder extends RecyclerView.ViewHolder {
      public TextView quoteText;
      public ImageView quoteImage;
      public ImageView watermarkImage;
      public ImageView quoteMakerImage;
      public RelativeLayout textBackground;
      public ImageButton downloadButton;
      public ImageButton copyButton;
      public LikeButton favoriteButton;
      public ImageButton shareButton;
      public SquareRelativeLayout parentLayout;

      public QuotesViewHolder(View itemView) {
         super(itemView);
         this.quoteText = itemView.findViewById(R.id.shayariText);
         this.quoteImage = itemView.findViewById(R.id.shayariImage);
         this.textBackground = itemView.findViewById(R.id.textBg);
         this.downloadButton = itemView.findViewById(R.id.downBtn);
         this.copyButton = itemView.findViewById(R.id.copyBtn);
         this.favoriteButton = itemView.findViewById(R.id.favoriteBtn);
         this.shareButton = itemView.findViewById(R.id.shareToAll);
         this.watermarkImage = itemView.findViewById(R.id.tv_quotes_watermark);
         this.quoteMakerImage = itemView.findViewById(R.id.quote_maker);
         this.parentLayout = itemView.findViewById(R.id.layout_quotes_parent_view2);
      }
   }
}
