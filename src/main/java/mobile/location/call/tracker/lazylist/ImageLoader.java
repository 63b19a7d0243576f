/*
 * Sets each ImageView's tag to the number it last asked for, so a late result for a recycled row
 * is dropped. The cache and the two-thread pool are static and shared by every ImageLoader. load
 * runs on the pool, and its results are applied on the main looper.
 */
package mobile.location.call.tracker.lazylist;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract.PhoneLookup;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import mobile.location.call.tracker.R;

/**
 * Shows the picture of the contact with a given number, loaded off the UI thread and kept in a
 * memory cache. A number whose contact has no picture shows the placeholder.
 */
public class ImageLoader {

	private static final Map<String, Bitmap> memoryCache = Collections.synchronizedMap(new HashMap<String, Bitmap>());
	private static final ExecutorService executor = Executors.newFixedThreadPool(2);

	Context context;
	Handler handler = new Handler(Looper.getMainLooper());

	public ImageLoader(Context context) {
		this.context = context;
	}

	public void DisplayImage(final String number, final ImageView imageView) {
		// Set before any load so that a result for an older number can be told apart.
		imageView.setTag(number);
		Bitmap bitmap = memoryCache.get(number);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			return;
		}
		// The placeholder stays when the lookup finds no picture.
		imageView.setImageResource(R.drawable.contact);
		executor.submit(new Runnable() {
			@Override
			public void run() {
				final Bitmap loaded = load(number);
				if (loaded == null) {
					// Misses are not cached, so a number without a picture is looked up again on
					// every display.
					return;
				}
				memoryCache.put(number, loaded);
				handler.post(new Runnable() {
					@Override
					public void run() {
						// The row may have been given another number meanwhile.
						if (number.equals(imageView.getTag())) {
							imageView.setImageBitmap(loaded);
						}
					}
				});
			}
		});
	}

	Bitmap load(String number) {
		Cursor c = context.getContentResolver().query(
				Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number)),
				new String[] { PhoneLookup.PHOTO_URI }, null, null, null);
		try {
			// Only the first contact matching the number counts; one without a PHOTO_URI gives
			// null.
			if (c != null && c.moveToFirst() && c.getString(0) != null) {
				InputStream in = context.getContentResolver().openInputStream(Uri.parse(c.getString(0)));
				Bitmap bitmap = BitmapFactory.decodeStream(in);
				in.close();
				return bitmap;
			}
		} catch (IOException e) {
			// no picture
		} finally {
			if (c != null) {
				c.close();
			}
		}
		return null;
	}

	public void clearCache() {
		// Empties the shared cache for every ImageLoader.
		memoryCache.clear();
	}
}
