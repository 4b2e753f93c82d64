package cn.com.taldador.www.function.album;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {

	final DealAlbumActivity activity;

	PageChangeListener(DealAlbumActivity activity) {
		this.activity = activity;
	}

	/**
	 * Converts the zero-based index to one-based, so page 0 of 5 reads "1/5".
	 */
	public void onPageSelected(int pager) {
		this.activity.count.setText((pager + 1) + "/"
				+ this.activity.imageUrls.size());
	}

	public void onPageScrollStateChanged(int pager) {
	}

	public void onPageScrolled(int pager, float offset, int next) {
	}

}
