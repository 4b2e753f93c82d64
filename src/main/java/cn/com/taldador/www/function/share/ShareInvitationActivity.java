package cn.com.taldador.www.function.share;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import cn.com.taldador.www.BaseActivity;
import cn.com.taldador.www.R;
import cn.com.taldador.www.common.util.AppHelper;
import cn.com.taldador.www.service.model.InviteRecord;
import cn.com.taldador.www.service.model.InviteRecordPage;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 邀请好友: the share targets to send an invitation through, and the friends already invited, a
 * page at a time; a friend opens the rebates earned through them.
 */
public class ShareInvitationActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	/**
	 * PLATFORM_IDS and PLATFORM_ICONS are parallel arrays: the icon at index i belongs to the id
	 * at index i, so both must keep the same length and order.
	 */
	private static final int[] PLATFORM_IDS = { 10, 20, 30, 40, 50, 70, 80 };
	private static final int[] PLATFORM_ICONS = { R.drawable.ic_base_share_email, R.drawable.ic_base_share_sms,
			R.drawable.ic_base_share_qq, R.drawable.ic_base_share_qq_zone, R.drawable.ic_base_share_sina,
			R.drawable.ic_base_share_weixin_friends, R.drawable.ic_base_share_weixin };

	private final List<ShareItem> shareItems = new ArrayList<ShareItem>();
	private GridView shareGrid;
	/**
	 * InviteLoadTask replaces this object after each page and hands the new one to the adapter.
	 */
	InviteRecordPage invitePage = new InviteRecordPage();
	InviteFriendAdapter inviteAdapter;
	/**
	 * loadMore starts a page only while this is true; InviteLoadTask clears it while a request
	 * runs.
	 */
	boolean loadFinished = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.share_invitation);
		setTitleText(R.string.invitation_title);
		for (Platform p : ShareSDK.getPlatformList(this)) {
			// shareItems keeps the order of ShareSDK's platform list, and grid clicks use position
			// as an index into it.
			shareItems.add(new ShareItem(p.getId(), getPlatformIcon(p.getId()),
					getString(cn.sharesdk.framework.utils.R.getStringRes(this, p.getName())), p.getName()));
		}
		shareGrid = (GridView) findViewById(R.id.share_grid);
		shareGrid.setAdapter(new ShareInvitationAdapter(this));
		shareGrid.setOnItemClickListener(this);
		inviteAdapter = new InviteFriendAdapter(this, invitePage);
		ListView inviteList = (ListView) findViewById(R.id.invite_list);
		inviteList.setAdapter(inviteAdapter);
		inviteList.setOnItemClickListener(this);
		inviteList.setOnScrollListener(new InviteScrollListener(this));
		// pageIndex and pageCount start at 0, so loadMore does nothing before page 1 arrives.
		load(1);
	}

	private Drawable getPlatformIcon(int id) {
		for (int i = 0; i < PLATFORM_IDS.length; i++) {
			if (PLATFORM_IDS[i] == id) {
				return getResources().getDrawable(PLATFORM_ICONS[i]);
			}
		}
		// A platform id not in the table gets no icon.
		return null;
	}

	public List<ShareItem> getShareItems() {
		return shareItems;
	}

	/** Loads the page after the last one loaded, if there is one and no load is running. */
	void loadMore() {
		if (loadFinished && invitePage.pageIndex < invitePage.pageCount) {
			load(invitePage.pageIndex + 1);
		}
	}

	/**
	 * The unchecked warning comes from passing a generic list to the varargs execute.
	 */
	@SuppressWarnings("unchecked")
	private void load(int page) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("page", String.valueOf(page)));
		new InviteLoadTask(this).execute(params);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The grid and the invite list share this listener; the parent tells them apart.
		if (parent == shareGrid) {
			OnekeyShare share = new OnekeyShare();
			share.setTitle(getString(R.string.app_name));
			share.setText(getString(R.string.invitation_text));
			share.setPlatform(shareItems.get(position).getPlatformName());
			share.show(this);
		} else {
			InviteRecord record = inviteAdapter.getRecordAt(position);
			// A position without a record opens nothing.
			if (record != null) {
				AppHelper.openRebateDetail(this, record);
			}
		}
	}

	@Override
	protected void handleKey(int keyCode) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
	}
}
