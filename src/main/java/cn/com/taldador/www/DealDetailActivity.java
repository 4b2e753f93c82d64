package cn.com.taldador.www;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.taldador.www.api.ApiClient;
import cn.com.taldador.www.common.cache.DataCache;
import cn.com.taldador.www.common.image.ImageHelper;
import cn.com.taldador.www.common.message.ErrorMessageHelper;
import cn.com.taldador.www.common.util.AccountHelper;
import cn.com.taldador.www.common.util.AppHelper;
import cn.com.taldador.www.function.share.ShareDialog;
import cn.com.taldador.www.service.model.CollectionItem;
import cn.com.taldador.www.service.model.CollectionList;
import cn.com.taldador.www.service.model.Deal2;
import cn.com.taldador.www.service.request.BaseResponse;
import cn.com.taldador.www.service.request.DealResponse;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 团购详情: the deal (extra DEAL, or only its id in DEALID) loaded from the server, with the ways
 * into its album, reviews, description, sharing, buying and the user's favourites. A favourite of
 * a logged-out user is kept in DataCache "collection" until MyActivity uploads it after login.
 */
public class DealDetailActivity extends BaseActivity {

	private Deal2 deal;
	private String dealId;
	private View loadingView;
	private Button favoriteButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.deal_detail);
		setTitleText(R.string.deal_detail_title);
		Button share = (Button) findViewById(R.id.title_action);
		share.setText(R.string.deal_share);
		deal = (Deal2) getIntent().getSerializableExtra("cn.com.taldador.www.intent.extra.DEAL");
		// With an extra DEAL its id is used, else the id from DEALID; either way the deal is
		// loaded again below, and the server's copy replaces the one passed in.
		dealId = deal != null ? deal.id : getIntent().getStringExtra("cn.com.taldador.www.intent.extra.DEALID");
		loadingView = findViewById(R.id.data_load);
		favoriteButton = (Button) findViewById(R.id.favorite);
		favoriteButton.setOnClickListener(this);
		findViewById(R.id.buy).setOnClickListener(this);
		findViewById(R.id.deal_album).setOnClickListener(this);
		findViewById(R.id.deal_reviews).setOnClickListener(this);
		findViewById(R.id.deal_about).setOnClickListener(this);
		new DealLoadTask().execute(dealId);
	}

	private void showDeal() {
		ImageLoader.getInstance().displayImage(ImageHelper.getInstance(this).getImageUrl(deal.image),
				(ImageView) findViewById(R.id.deal_image));
		((TextView) findViewById(R.id.deal_title)).setText(deal.title);
		((TextView) findViewById(R.id.deal_intro)).setText(deal.intro);
		((TextView) findViewById(R.id.deal_price)).setText(getString(R.string.deal_price,
				AppHelper.trimTrailingZeros(String.valueOf(deal.price))));
		((TextView) findViewById(R.id.deal_surplus)).setText(getString(R.string.deal_surplus, deal.surplus));
		((TextView) findViewById(R.id.deal_album)).setText(getString(R.string.deal_album, deal.imageUrls.size()));
		// A favourite kept locally by a logged-out user also counts, so the button stays disabled
		// until MyActivity uploads it.
		showFavorite(Boolean.TRUE.equals(deal.favorite) || isKeptLocally());
		findViewById(R.id.title_action).setVisibility(View.VISIBLE);
	}

	private void showFavorite(boolean favorite) {
		favoriteButton.setText(favorite ? R.string.deal_favorited : R.string.deal_favorite);
		// Once favourited the button is disabled, so this screen adds a deal at most once.
		favoriteButton.setEnabled(!favorite);
	}

	private CollectionList localCollection() {
		CollectionList list = (CollectionList) DataCache.getInstance(this).get("collection");
		// Without a cache entry this gives an empty list, which is only stored when an item is
		// added to it.
		return list == null ? new CollectionList() : list;
	}

	private boolean isKeptLocally() {
		for (CollectionItem item : localCollection().items) {
			if (item.productId.equals(deal.id)) {
				return true;
			}
		}
		return false;
	}

	/** Adds the deal to the favourites: the user's on the server, else the local ones. */
	private void addFavorite() {
		if (AccountHelper.isLoggedIn(this)) {
			// Disabled while the request runs so a second tap sends nothing; it is enabled again
			// only if the request fails.
			favoriteButton.setEnabled(false);
			new FavoriteTask().execute(deal.id);
		} else {
			CollectionList list = localCollection();
			CollectionItem item = new CollectionItem();
			item.productId = deal.id;
			list.items.add(item);
			DataCache.getInstance(this).put("collection", list);
			// A local add is announced the same way as a server one, so open lists mark the deal
			// too.
			favoriteAdded();
		}
	}

	private void favoriteAdded() {
		deal.favorite = true;
		showFavorite(true);
		Intent changed = new Intent("cn.com.taldador.www.action.ACTION_CHANGE_COLLECTION");
		// The package keeps the broadcast within this app's receivers.
		changed.setPackage(getPackageName());
		changed.putExtra("cn.com.taldador.www.intent.extra.EXTRA_COLLECTION_CHANGED", true);
		changed.putExtra("cn.com.taldador.www.intent.extra.DEALID", deal.id);
		sendBroadcast(changed);
	}

	private void showError(BaseResponse response) {
		// An unreachable server gets its own text; any other status shows the server's message
		// through ErrorMessageHelper.
		if (ApiClient.NETOVER.equals(response.status)) {
			AppHelper.showToastFromResource(this, R.string.error_netover, Toast.LENGTH_SHORT);
		} else {
			AppHelper.showToast(this, new ErrorMessageHelper().getErrorMessage(response.message), Toast.LENGTH_SHORT);
		}
	}

	@Override
	public void onClick(View v) {
		// While the deal is missing or still loading, every button goes to BaseActivity, so no
		// deal action runs on a deal that is null or not yet reloaded.
		if (deal == null || loadingView.getVisibility() == View.VISIBLE) {
			super.onClick(v);
			return;
		}
		int id = v.getId();
		if (id == R.id.favorite) {
			addFavorite();
		} else if (id == R.id.buy) {
			AppHelper.openSubmitOrder(this, deal);
		} else if (id == R.id.deal_album) {
			AppHelper.openDealAlbum(this, deal);
		} else if (id == R.id.deal_reviews) {
			AppHelper.openEvaluation(this, deal.id);
		} else if (id == R.id.deal_about) {
			AppHelper.openDealAbout(this, deal, dealId);
		} else {
			super.onClick(v);
		}
	}

	@Override
	protected void handleKey(int keyCode) {
		if (keyCode == 5) {
			new ShareDialog(this, deal).show();
		} else {
			finish();
		}
	}

	private class DealLoadTask extends AsyncTask<String, Void, DealResponse> {
		@Override
		protected DealResponse doInBackground(String... ids) {
			return ApiClient.getInstance(DealDetailActivity.this).getDeal(ids[0]);
		}

		@Override
		protected void onPostExecute(DealResponse response) {
			// On failure the loading view stays shown, so onClick keeps passing the deal buttons
			// on to BaseActivity.
			if ("ok".equals(response.status)) {
				deal = response.deal;
				loadingView.setVisibility(View.GONE);
				showDeal();
			} else {
				showError(response);
			}
		}
	}

	private class FavoriteTask extends AsyncTask<String, Void, BaseResponse> {
		@Override
		protected BaseResponse doInBackground(String... ids) {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("pid", ids[0]));
			return ApiClient.getInstance(DealDetailActivity.this).addFavorite(params);
		}

		@Override
		protected void onPostExecute(BaseResponse response) {
			if ("ok".equals(response.status)) {
				favoriteAdded();
			} else {
				// Enabled again so the user can retry.
				favoriteButton.setEnabled(true);
				showError(response);
			}
		}
	}
}
