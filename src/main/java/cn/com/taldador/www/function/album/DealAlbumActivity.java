/*
 * Shows a deal's title, HTML description and a swipeable album of its images, with a current/total
 * counter. The deal arrives as a serialized intent extra. onCreate finds the views and reads the
 * deal, then builds the URL list and display options and installs the pager adapter. Last, it
 * moves to the page index kept in the saved state. The counter, URL list, image loader and options
 * are package-visible because the adapter and the page listener read them.
 */
package cn.com.taldador.www.function.album;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.widget.TextView;

import cn.com.taldador.www.R;
import cn.com.taldador.www.common.image.ImageHelper;
import cn.com.taldador.www.service.model.Deal2;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;

public class DealAlbumActivity extends Activity {
	
	private ViewPager pager;
	private TextView title;
	TextView count;
	private TextView description;

	ImageLoader imageLoader;
	DisplayImageOptions displayOptions;

	private Deal2 deal;
	ArrayList<String> imageUrls;

	private void initViews() {
		pager = (ViewPager) findViewById(R.id.pager);
		pager.setOnPageChangeListener(new PageChangeListener(this));
		title = (TextView) findViewById(R.id.title);
		count = (TextView) findViewById(R.id.count);
		description = (TextView) findViewById(R.id.description);
		imageLoader = ImageLoader.getInstance();
	}

	private void bindData() {
		// Each stored image path becomes a full URL through the image helper; with no images the
		// list stays empty and the counter reads 1/0.
		imageUrls = new ArrayList<String>();
		title.setText(deal.title);
		description.setText(Html.fromHtml(deal.content));
		if (deal.imageUrls!=null) {
			for (int i = 0; i < deal.imageUrls.size(); i++) {
				imageUrls.add(ImageHelper
						.getInstance(this)
						.getImageUrl(deal.imageUrls.get(i)));
			}
		}
		count.setText("1/" + imageUrls.size());
		// Built before the adapter is set, because the adapter reads these options for every page
		// it loads. Images are cached on disk, decoded as RGB_565 and faded in over 300 ms, with
		// one placeholder for an empty URI and another on failure.
		displayOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.defalut_image)
				.showImageOnFail(R.drawable.list_thumbnail_none_m)
				.resetViewBeforeLoading(true).cacheOnDisc(true).imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true)
				.displayer(new FadeInBitmapDisplayer(300))
				.build();
		pager.setAdapter(new AlbumPagerAdapter(this, imageUrls));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_albums);
		initViews();
		// Starts at the first page unless a saved position exists.
		int pagerPosition = 0;
		if (savedInstanceState != null) {
			pagerPosition = savedInstanceState.getInt("STATE_POSITION");
		}
		deal = (Deal2) getIntent().
				getSerializableExtra("cn.com.taldador.www.intent.extra.DEAL");
		bindData();
		// Runs after the adapter is installed, so the restored index refers to the loaded pages.
		pager.setCurrentItem(pagerPosition);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Only the page index is kept; the deal is read again from the intent when the activity is
		// re-created.
		outState.putInt("STATE_POSITION", pager.getCurrentItem());
	}

}
