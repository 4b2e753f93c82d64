/*
 * Keeps the album counter in step with the pager, rewriting it as the one-based position over the
 * image count whenever a page is selected; scroll events are ignored.
 */
package cn.com.taldador.www.function.album;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {

	final DealAlbumActivity activity;

	PageChangeListener(DealAlbumActivity activity) {
		this.activity = activity;
	}

	public void onPageSelected(int position) {
		// Position 0 reads as 1, so the third of five images shows 3/5.
		this.activity.count.setText((position + 1) + "/"
				+ this.activity.imageUrls.size());
	}

	public void onPageScrollStateChanged(int state) {
	}

	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

}
