/*
 * Shows quote images full screen in a swipeable dialog pager that opens at the page given in the
 * arguments. Each page selection runs showQuote, which copies that quote into the instance fields;
 * every button then acts on those fields. Share buttons load the bitmap with Picasso and share it.
 * The favorite button toggles a Room row and posts a like count. Download posts a count, then
 * saves a PNG after an interstitial closes, or at once if none is loaded. Every counter request
 * goes through the one Volley queue made in onCreateView, and showQuote needs favoriteDb and
 * favButton from there.
 */
package app.fragments;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.quotes.FavoriteEntry;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.bralarex.motivationalquotesinhindi.R;
import com.bralarex.motivationalquotesinhindi.favorites.FavoriteDatabase;
import com.bralarex.motivationalquotesinhindi.model.Quotes;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

public class ImageSliderFragment extends DialogFragment {


	/**
	 * Banner shown under the pager; it gets one ad request each time the view is created.
	 */
	public AdView adView;
	/**
	 * Static, so every instance shares the database built most recently in onCreateView; it is
	 * closed in onDestroyView.
	 */
	public static FavoriteDatabase favoriteDb;
	/** One queue for the slider's counter requests, made with its view. */
	public RequestQueue requestQueue;
	/**
	 * Quotes read from the "images" argument; an item's index is its pager position.
	 */
	public ArrayList<Quotes> quotes;
	public ImagePagerAdapter pagerAdapter;
	public ViewPager viewPager;
	/**
	 * Start page read from the arguments; swiping does not change it.
	 */
	public int position = 0;
	/**
	 * Id of the quote last passed to showQuote; the buttons and every counter request use it.
	 */
	public int currentQuoteId;
  public AdRequest adRequest;

	public ImageView whatsappButton;
	public ImageView downloadButton;
	public ImageView shareButton;
	public ImageView favButton;
	public ImageView previewImage;
	public Target shareTarget;

	/**
	 * These fields mirror the selected quote and are overwritten by showQuote; the favorite button
	 * copies them into a FavoriteEntry.
	 */
	public String imageUrl = "";
	public String quoteText = "";
	public String quoteCategory = "";
	public String quoteSubcategory = "";
	public String quoteSource = "";
	public String quoteTag = "";
	public String quoteExtra = "";

	/**
	 * Shown on download; its close listener starts the download.
	 */
	public InterstitialAd interstitialAd;

	public String logTag = ImageSliderFragment.class.getSimpleName();
	/**
	 * Shown by the page counter in pageChangeListener, not by any button.
	 */
	public InterstitialAd secondInterstitialAd;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// A no-title black theme in normal style, so the dialog takes the whole screen.
		setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar);
	}

				/**
				 * Page selections counted since the second interstitial was last shown.
				 */
				public int pageViewCount = 0;
		public ViewPager.OnPageChangeListener pageChangeListener =
			new ViewPager.OnPageChangeListener(){
			@Override
			public void onPageSelected(int position) {
				// With the count at 10, the next selection shows the ad if it is loaded and resets
				// to 0. If it is not loaded, a new load starts and the count stays at 10, so each
				// later selection tries again.
				if (pageViewCount == 10) {
					if (secondInterstitialAd.isLoaded()) {
						secondInterstitialAd.show();
						pageViewCount = 0;
					} else {
						AdRequest.Builder builder = new AdRequest.Builder();
						AdRequest adRequest = builder.build();
						secondInterstitialAd.loadAd(adRequest);
					}
				} else {
					pageViewCount++;
				}

				// Runs on every selection, whether or not an ad is shown.
				showQuote(position);
			}
			@Override
			public void onPageScrolled( int pagePosition, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		};
	/**
	 * Throws if position is outside quotes. The Room count runs on the calling UI thread. Only a
	 * count of exactly 1 gives the filled heart; 0, or any other count, gives the outline.
	 */
	public final void showQuote(int position) {
				Quotes currentQuote  = quotes.get(position);
				imageUrl = currentQuote.imageUrl;
				currentQuoteId = currentQuote.id;
				quoteText  = currentQuote.text;
				quoteCategory = currentQuote.category;
				quoteSource = currentQuote.source;
				quoteSubcategory = currentQuote.category;
				quoteTag = currentQuote.tag;
				quoteExtra = currentQuote.link;

				if (favoriteDb.favoriteDao().countById(currentQuoteId) == 1) {

					favButton.setImageResource(R.drawable.ic_favorite_black_24dp);

				} else {

					favButton.setImageResource(R.drawable.ic_favorite_white_24dp);

				}

	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.fragment_image_slider, container,
			false);
		viewPager = rootView.findViewById(R.id.viewpager);
		// A new queue is made with each view.
		requestQueue = Volley.newRequestQueue(requireContext());

		// allowMainThreadQueries is needed because showQuote and the favorite click call the DAO
		// on the UI thread, and Room otherwise throws on main-thread access.
		RoomDatabase.Builder<FavoriteDatabase> builder = Room.databaseBuilder(requireContext(), FavoriteDatabase.class, "myfavdb");

		builder.allowMainThreadQueries();
		// Each view creation builds a new instance and replaces the shared static one.
		favoriteDb = builder.build();

		// initialize UI for buttons
		whatsappButton = rootView.findViewById(R.id.favwhatsapp);
		downloadButton = rootView.findViewById(R.id.favdownload);
		shareButton = rootView.findViewById(R.id.favshare);
		favButton = rootView.findViewById(R.id.favbtn);


    // Ads Configuration
    this.adView = rootView.findViewById(R.id.adView);

    AdRequest.Builder builder2 = new AdRequest.Builder();
    this.adRequest = builder2.build();
    this.adView.loadAd(adRequest);


    AdRequest.Builder builder1 = new AdRequest.Builder();
    // One request object serves both interstitial loads below.
    AdRequest adRequest = builder1.build();

        interstitialAd = new InterstitialAd(getActivity());
				interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
				interstitialAd.loadAd(adRequest);


				// Same ad unit as the first interstitial; it is kept separate so page-count ads do
				// not use up the one shown on download.
				secondInterstitialAd = new InterstitialAd(getActivity());
				secondInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
				secondInterstitialAd.loadAd(adRequest);

		// ask permission to download image.
		if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			// Asks each time the slider opens without the permission, also after an earlier denial.
			ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
		}
		// pager view
		quotes = getArguments().getParcelableArrayList("images");
		// The caller must supply both arguments; a missing bundle or "images" list throws here or
		// at quotes.size() below.
		position = getArguments().getInt("position");
		Log.e(logTag, "position: " + position);
		Log.e(logTag, "images size: " + quotes.size());

		// The adapter is set before setCurrentItem, which needs the page count.
		pagerAdapter = new ImagePagerAdapter();
		viewPager.setAdapter(pagerAdapter);
		viewPager.addOnPageChangeListener(pageChangeListener);

		// No smooth scroll, so the pager opens directly on the chosen page. The direct showQuote
		// call fills the fields even when no page-selected event fires.
		viewPager.setCurrentItem(position, false);
		showQuote(position);

		// UI functionality
		// on clicks. whatsapp share download favourite.
		whatsappButton.setOnClickListener(view -> {

		               // The share count is posted before the image load, so it is counted even if
		               // the load fails.
		               countShare(ImageSliderFragment.this,currentQuoteId);

        // Picasso holds targets weakly: shareTarget keeps this one until the load ends.
        Picasso.get().load(imageUrl).into(shareTarget = new ShareImageTarget(ImageSliderFragment.this));
			});

			shareButton.setOnClickListener(view -> {
		    countShare(ImageSliderFragment.this,currentQuoteId);

        Picasso.get().load(imageUrl).into(shareTarget = new ShareImageListener(ImageSliderFragment.this));
			});

			// Toggles the favorite. If the id is not stored exactly once, the entry is inserted
			// and a like increment is posted. Otherwise it is deleted and a like decrement is
			// posted. The icon changes before the database write.
			favButton.setOnClickListener(view -> {
				// add and remove quote texts to favorites

				// format entry
				FavoriteEntry currentFav = new FavoriteEntry();
				// The entry's field names differ from the quote fields: the link goes into
				// bgcolor, the tag into type and the source into author.
				currentFav.id = currentQuoteId;
				currentFav.image = imageUrl;
				currentFav.text = quoteText;
				currentFav.cname = quoteCategory;
				currentFav.type = quoteTag;
				currentFav.author = quoteSource;
				currentFav.prname = quoteSubcategory;
				currentFav.bgcolor = quoteExtra;

				// save quote record
				if (favoriteDb.favoriteDao().countById(currentQuoteId) != 1) {

					favButton.setImageResource(R.drawable.ic_favorite_black_24dp);

					favoriteDb.favoriteDao().insert(currentFav);

					// show message
					Toast.makeText(getActivity(), R.string.strFavorite, Toast.LENGTH_SHORT).show();

								LikeCountRequest likeCountRequest = new LikeCountRequest(ImageSliderFragment.this, Request.Method.POST,
						  "https://backend.example/app/quotesinhindi/admin/CountApi.php?apicall=likeplus",
											new DiscardResponseListener(ImageSliderFragment.this),
											new LikeCountErrorListener(ImageSliderFragment.this),
									currentQuoteId);
					requestQueue.add(likeCountRequest);

				} else {

					// show alternate fill icon

					favButton.setImageResource(R.drawable.ic_favorite_white_24dp);

					favoriteDb.favoriteDao().delete(currentFav);

											SlideshowIdRequest slideshowLikeMinusIdRequest = new SlideshowIdRequest(ImageSliderFragment.this, Request.Method.POST,
							"https://backend.example/app/quotesinhindi/admin/CountApi.php?apicall=likeminus",
												new IgnoreSlideshowStringResponse(ImageSliderFragment.this),
												new ToastErrorListener(ImageSliderFragment.this),
						  currentQuoteId);
					requestQueue.add(slideshowLikeMinusIdRequest);


				}
			});

        // interstitial Listener
      interstitialAd.setAdListener(new AdListener() {
				@Override
				public void onAdClosed() {
              // The download waits for the interstitial to close, so it never starts while the ad
              // is on screen.
              DownloadImageTask downloadImageTask = new DownloadImageTask();
              downloadImageTask.execute(imageUrl);
				}
			}
			);

			// Posts the download count first, then downloads through the ad path or at once.
			downloadButton.setOnClickListener(view -> {

				SlideIdRequest downloadSlideIdRequest = new SlideIdRequest(ImageSliderFragment.this, Request.Method.POST,
					"https://backend.example/app/quotesinhindi/admin/CountApi.php?apicall=download",
									new IgnoreSlideshowResponse(ImageSliderFragment.this),
									new SlideshowErrorListener(ImageSliderFragment.this),
					currentQuoteId);
				requestQueue.add(downloadSlideIdRequest);

				// show interstitial ad
					if (interstitialAd.isLoaded()) {
						interstitialAd.show();
					} else {
							DownloadImageTask downloadImageTask = new DownloadImageTask();
							downloadImageTask.execute(imageUrl);
									}


    });
    // Closing only dismisses the dialog; onDestroyView then closes the database.
    ImageButton btnClose = rootView.findViewById(R.id.bt_close);
		btnClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();
			}
		});
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The database built in onCreateView is closed with the view that queries it.
		favoriteDb.close();
	}

	/**
	 * Builds one page per quote. Each page is the inflated View itself, so isViewFromObject
	 * compares by identity.
	 */
	public class ImagePagerAdapter extends PagerAdapter {
		public LayoutInflater inflater;

    @Override
		public int getCount() {
      return quotes.size();
		}

    @Override
		public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
      return view == ((View) object);

		}

    @NonNull
		@Override
		public Object instantiateItem(@NonNull ViewGroup container, int position) {
      inflater = (LayoutInflater) getActivity()
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View viewLayout = inflater.inflate(R.layout.image_fullscreen_preview, container,
      false);

    // Each instantiated page overwrites this field, so it points at the page built last, which may
    // be a neighbor rather than the visible page.
    previewImage = viewLayout.findViewById(R.id.image_preview);

		Quotes  currentQuote = quotes.get(position);



				FragmentActivity activity = getActivity();
				RequestBuilder<Drawable> requestBuilder = Glide.with(activity).load(currentQuote.imageUrl);
				// A half-size version shows first, until the full image replaces it.
				requestBuilder.thumbnail(0.5f);
				// ALL caches both the original download and the resized result on disk.
				requestBuilder.diskCacheStrategy(DiskCacheStrategy.ALL).into(previewImage);
				previewImage.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// The link comes from this page's quote, but the posted view count uses
						// currentQuoteId, the selected page's id. Taps on a page without a valid
						// URL do nothing.
						if (URLUtil.isValidUrl(currentQuote.link)) {

							int id = currentQuoteId;
							PostIdRequest postIdRequest = new PostIdRequest(ImageSliderFragment.this, Request.Method.POST,
										"https://backend.example/app/quotesinhindi/admin/ViewApi.php?apicall=imageadsview",
												new StringDiscardListener(ImageSliderFragment.this),
												new ToastVolleyErrorListener(ImageSliderFragment.this), id);
							requestQueue.add(postIdRequest);


							Intent intent = new Intent();
							intent.setAction(Intent.ACTION_VIEW);
							// BROWSABLE limits the handlers to ones that accept links opened from
							// a browser.
							intent.addCategory(Intent.CATEGORY_BROWSABLE);
							intent.setData(Uri.parse(currentQuote.link));
							startActivity(intent);
						}
					}});
      container.addView(viewLayout);
      return viewLayout;
		}


		@Override
		public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
      // Pages are removed from the container, not kept for reuse.
      container.removeView((View) object);

		}
	}

				/**
				 * Runs off the UI thread. It downloads the URL, decodes it to a bitmap, writes a
				 * PNG into a "Quotes Guru" folder on external storage and asks the media scanner
				 * to index it. saved carries the result to onPostExecute.
				 */
				public class DownloadImageTask extends AsyncTask<String, Object, Void> {
				    public boolean saved;

		    @Override
		    public Void doInBackground(String... urls) {
		        URL url = null;
		        try {
		            // A bad URL ends the task with saved still false, so onPostExecute shows the
		            // try-again message.
		            url = new URL(urls[0]);
		        } catch (MalformedURLException e) {
		            e.printStackTrace();
		            return null;
		        }

		        Bitmap bmp =null;
		        // The connection is wrapped for Firebase Performance network tracing;
		        // try-with-resources closes the stream on every path.
		        try (InputStream in = ((URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection())).getInputStream()) {
		            // decodeStream gives null when the data is not a decodable image, and the
		            // compress call below then throws.
		            bmp = BitmapFactory.decodeStream(in);
		        } catch (IOException e) {
		            e.printStackTrace();
		        }


		        FileOutputStream os = null;
		        File dir = new File(Environment.getExternalStorageDirectory()+"/Quotes Guru");
		        // The mkdir result is not checked; an existing folder is fine, and only this last
		        // folder level is created.
		        dir.mkdir();
		        // Named by the current millisecond, so each download gets a new file unless two
		        // start in the same millisecond.
		        File file = new File(dir, String.valueOf(System.currentTimeMillis())+".png");
		        try {
		            // On failure os stays null, and the write below throws into the catch.
		            os = new FileOutputStream(file);
		        } catch (FileNotFoundException e) {
		            e.printStackTrace();
		        }
		        try (FileOutputStream stream = os) {
		            // A null bitmap or stream throws here and a failed write returns false; os is
		            // closed either way, and a file that was not saved is removed.
		            saved = bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
		            os.flush();
		            os.close();
		            // The scan makes the new file appear in gallery apps; its callback does
		            // nothing.
		            MediaScannerConnection.scanFile(
		                getActivity(),
		                new String[]{file.getAbsolutePath()},
		                null,
		                (path1, uri) -> {

				 // Scanned
            });
		        } catch (Exception e) {
		        }
		        if (!saved) file.delete();
		        return null;
		    }

		    @Override
				public void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
					// The toast appears only while the fragment is still attached; it says whether
					// the image was saved.
					if ((isAdded())) {

            // saved picks between the success and try-again strings.
            String text = getString(saved ? R.string.strDownload : R.string.strTryAgain);
            Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
          }
		    }
		}
	/**
	 * Posts a share increment for id through the fragment's queue, so onCreateView must have run
	 * and set requestQueue.
	 */
	public static void countShare(ImageSliderFragment fragment, int id) {
		QuoteIdRequest quoteIdRequest = new QuoteIdRequest(fragment, Request.Method.POST, "https://backend.example/app/quotesinhindi/admin/CountApi.php?apicall=share", new DiscardStringListener(fragment),
				new ShareCountErrorListener(fragment), id);
		fragment.requestQueue.add(quoteIdRequest);
		}
		/**
		 * Writes the bitmap as a PNG into the app's own Pictures folder under a time-stamped name.
		 * It returns a FileProvider content URI for other apps, or null if writing failed.
		 */
		public Uri saveShareImage(Bitmap bitmap) {
			File pictureFile = new File(getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES),
				"share_image_" + System.currentTimeMillis() + ".png");
			Uri uri = null;
			try {
				FileOutputStream fileOutputStream = new FileOutputStream(pictureFile);
				// PNG is lossless, so the quality value 90 has no effect.
				bitmap.compress(Bitmap.CompressFormat.PNG, 90, fileOutputStream);
				fileOutputStream.close();
				// The authority string must match a provider declared for this package, or
				// getUriForFile throws IllegalArgumentException.
				uri = FileProvider.getUriForFile(getActivity(),
					"com.bralarex.motivationalquotesinhindi.provider", pictureFile);
			} catch (IOException exception) {
				exception.printStackTrace();
			}
			return uri;
		}

}
