/*
 * Supplies the album's ViewPager pages, one per image URL, each an inflated layout holding an
 * ImageView and a progress spinner. Images load through the owning activity's image loader and
 * display options, so the activity must set both before the pager asks for pages. The loader
 * callbacks show the spinner while an image loads and hide it when loading ends. On failure they
 * show a short toast naming the failure type, then hide the spinner.
 */
package cn.com.taldador.www.function.album;

import android.graphics.Bitmap;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import cn.com.taldador.www.R;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;

class AlbumPagerAdapter extends PagerAdapter {
	final DealAlbumActivity activity;

	private ArrayList<String> imageUrls;
	private LayoutInflater inflater;

	/**
	 * The list is held by reference, so getCount follows whatever the activity's list holds.
	 */
	AlbumPagerAdapter(final DealAlbumActivity activity, ArrayList imageUrls) {
		this.activity = activity;
		this.imageUrls = imageUrls;
		inflater = activity.getLayoutInflater();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The object handed back by instantiateItem is the page view itself, so it can be removed
		// directly.
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		return imageUrls.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// attachToRoot is false so that inflate returns the page layout itself; the page is
		// attached once, by hand, below.
		View imageLayout = inflater.inflate(R.layout.fragment_album, container,
				false);
		ImageView imageView = (ImageView) imageLayout.findViewById(R.id.image);
		final ProgressBar spinner = (ProgressBar) imageLayout
				.findViewById(R.id.progress);
		activity.imageLoader.displayImage(imageUrls.get(position), imageView,
				activity.displayOptions, new SimpleImageLoadingListener() {
					@Override
					public void onLoadingStarted(String imageUri, View view) {
						spinner.setVisibility(View.VISIBLE);
					}

					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {
						spinner.setVisibility(View.GONE);
					}

					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						String message = null;
						switch (failReason.getType()) {
						case IO_ERROR:
							message = "Input/Output error";
							break;
						case DECODING_ERROR:
							message = "Image can't be decoded";
							break;
						case NETWORK_DENIED:
							message = "Downloads are denied";
							break;
						case OUT_OF_MEMORY:
							message = "Out Of Memory error";
							break;
						case UNKNOWN:
							message = "Unknown error";
							break;
						}
						Toast.makeText(activity, message, Toast.LENGTH_SHORT)
								.show();
						spinner.setVisibility(View.GONE);
					}
				});
		// The page must be in the container before it is returned, as instantiateItem requires.
		container.addView(imageLayout, 0);
		return imageLayout;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The page view doubles as its own key, so a view belongs to an object only when they are
		// the same view.
		return view.equals(object);
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	/**
	 * Nothing is saved or restored here; the activity keeps the current page index itself.
	 */
	@Override
	public Parcelable saveState() {
		return null;
	}

}
