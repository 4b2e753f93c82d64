/*
 * Drives the user hub screen. Depending on AccountHelper.isLoggedIn, it switches between a
 * logged-in layout (name, balance, coupon-count area, scanning row) and a logged-out layout.
 * Favourites are kept in DataCache under the key "collection"; loadCollection, clearCollection and
 * removeCollected read and update that entry, and its item count is shown while the user is logged
 * out. When a child screen returns RESULT_OK, onActivityResult refreshes account info through
 * AccountInfoTask, redraws the view, then starts one MyActivityListTask per cached favourite.
 * Order, coupon and prize rows send the user to login first when no one is logged in.
 */
package cn.com.taldador.www;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.taldador.www.common.cache.DataCache;
import cn.com.taldador.www.common.util.AccountHelper;
import cn.com.taldador.www.common.util.AppHelper;
import cn.com.taldador.www.service.model.CollectionItem;
import cn.com.taldador.www.service.model.CollectionList;
import cn.com.taldador.www.service.model.UserProfile;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class MyActivity extends BaseActivity implements View.OnClickListener {

    private Button loginButton;
    private LinearLayout loggedOutLayout, loggedInLayout,couponsLayout,  couponScanningLayout,collectsLayout;
    private TextView usernameText;
    private ProgressBar balanceProgress;
    TextView balanceText, couponCountText, collectionCountText;
    private ImageView couponImage;

    private TextView unpaidLabel, paidLabel, lotteryLabel;
    TextView unpaidCountText, paidCountText, lotteryCountText;

    private RelativeLayout qrScanningLayout, wapScanningLayout, unpaidOrdersLayout, paidOrdersLayout, lotteriesLayout;
    private FrameLayout couponCountLayout;
    ProgressBar couponProgress;

    private void initViews() {
        loginButton = (Button) findViewById(R.id.login);
        loginButton.setOnClickListener(this);

        couponScanningLayout = (LinearLayout) findViewById(R.id.coupon_scanning);

        loggedOutLayout = (LinearLayout) findViewById(R.id.has_not_login_layout);
        loggedInLayout = (LinearLayout) findViewById(R.id.has_login_layout);
        loggedInLayout.setOnClickListener(this);
        usernameText = (TextView) findViewById(R.id.username);
        balanceProgress = (ProgressBar) findViewById(R.id.balance_progress);
        balanceText = (TextView) findViewById(R.id.balance);

        couponsLayout = (LinearLayout) findViewById(R.id.coupons);
        couponsLayout.setOnClickListener(this);
        collectsLayout = (LinearLayout) findViewById(R.id.collects);
        collectsLayout.setOnClickListener(this);
        collectionCountText = (TextView) findViewById(R.id.collection_count);

        couponImage = (ImageView) findViewById(R.id.coupon_image);
        couponCountLayout = (FrameLayout) findViewById(R.id.coupon_count_layout);
        couponProgress = (ProgressBar) findViewById(R.id.coupon_progress);
        couponCountText = (TextView) findViewById(R.id.coupon_count);

        unpaidLabel = (TextView) findViewById(R.id.unpaid_order_label);
        unpaidCountText = (TextView) findViewById(R.id.unpaid_order_count);
        paidLabel = (TextView) findViewById(R.id.paid_order_label);
        paidCountText = (TextView) findViewById(R.id.paid_order_count);
        lotteryLabel = (TextView) findViewById(R.id.lottery_label);
        lotteryCountText = (TextView) findViewById(R.id.lottery_count);

        qrScanningLayout = (RelativeLayout) findViewById(R.id.qr_scanning);
        qrScanningLayout.setOnClickListener(this);
        wapScanningLayout = (RelativeLayout) findViewById(R.id.wap_scanning);
        wapScanningLayout.setOnClickListener(this);
        unpaidOrdersLayout = (RelativeLayout) findViewById(R.id.unpaid_orders);
        unpaidOrdersLayout.setOnClickListener(this);
        paidOrdersLayout = (RelativeLayout) findViewById(R.id.paid_orders);
        paidOrdersLayout.setOnClickListener(this);
        lotteriesLayout = (RelativeLayout) findViewById(R.id.lotteries);
        lotteriesLayout.setOnClickListener(this);
    }

    /**
     * Reads the stored profile on every call. The logged-in branch uses its fields directly, so it
     * relies on a stored profile existing whenever isLoggedIn is true.
     */
    private void refreshView() {
        UserProfile profile = AccountHelper.getUserProfile(this);
        if (AccountHelper.isLoggedIn(MyActivity.this)) {
            // The scanning row is shown only for a non-null groupId whose role is "seller" or
            // whose groupId is "6". When groupId is null, role is not read at all.
            if (profile.groupId != null && (profile.role.equals("seller") || profile.groupId.equals("6"))) {
                couponScanningLayout.setVisibility(View.VISIBLE);
            } else {
                couponScanningLayout.setVisibility(View.GONE);
            }
            // The coupon-count area starts out loading, with the progress bar shown and the count
            // text hidden.
            couponProgress.setVisibility(View.VISIBLE);
            couponCountText.setVisibility(View.GONE);
            couponCountLayout.setVisibility(View.VISIBLE);
            // The balance comes synchronously from the stored profile, so its progress bar is
            // hidden again a few lines below, in the same pass.
            balanceProgress.setVisibility(View.VISIBLE);

            usernameText.setText(profile.userName);
            balanceText.setText("账户余额:" + AppHelper.trimTrailingZeros(profile.balance) + "元");

            balanceProgress.setVisibility(View.GONE);

            loggedInLayout.setVisibility(View.VISIBLE);
            loggedOutLayout.setVisibility(View.GONE);

            couponImage.setImageResource(R.drawable.ic_coupon);

            // Order and lottery labels are dark grey when logged in and light grey when logged
            // out. The order counts are hidden in both states.
            unpaidLabel.setTextColor(Color.parseColor("#ff222222"));
            unpaidCountText.setVisibility(View.GONE);
            paidLabel.setTextColor(Color.parseColor("#ff222222"));
            paidCountText.setVisibility(View.GONE);
            lotteryLabel.setTextColor(Color.parseColor("#ff222222"));
        } else {
            // Only the logged-out branch sets the favourites count. A missing cache entry counts
            // as 0.
            collectionCountText.setText(loadCollection().items.size() + "");
            couponScanningLayout.setVisibility(View.GONE);
            loggedOutLayout.setVisibility(View.VISIBLE);
            loggedInLayout.setVisibility(View.GONE);
            couponImage.setImageResource(R.drawable.ic_coupon_logout);
            couponCountLayout.setVisibility(View.GONE);

            unpaidLabel.setTextColor(Color.parseColor("#ffcccccc"));
            unpaidCountText.setVisibility(View.GONE);
            paidLabel.setTextColor(Color.parseColor("#ffcccccc"));
            paidCountText.setVisibility(View.GONE);
            lotteryLabel.setTextColor(Color.parseColor("#ffcccccc"));
            lotteryCountText.setVisibility(View.GONE);
        }
    }

    /**
     * Never returns null. A missing cache entry gives an empty CollectionList, so callers can call
     * items.size() directly.
     */
    private CollectionList loadCollection() {
        CollectionList collectionList = null;

        String key = "collection";
        if (key != null && !TextUtils.isEmpty(key)) {
            collectionList = (CollectionList) DataCache.getInstance(MyActivity.this).get(key);
        }
        if (collectionList == null) {
            collectionList = new CollectionList();
        }
        return collectionList;
    }

    /**
     * Removes the whole "collection" entry. The next loadCollection then returns an empty list.
     */
    private void clearCollection() {
        DataCache.getInstance(MyActivity.this).remove("collection");
    }

    /** Drops an uploaded favourite from the ones kept locally, and the whole entry once none is left. */
    void removeCollected(String productId) {
        CollectionList collectionList = loadCollection();
        for (Iterator<CollectionItem> it = collectionList.items.iterator(); it.hasNext();) {
            // productId must not be null, because equals is called on it. Every item with that id
            // is removed, not just the first one.
            if (productId.equals(it.next().productId)) {
                it.remove();
            }
        }
        if (collectionList.items.isEmpty()) {
            clearCollection();
        } else {
            // Writing the reduced list back under the same key keeps later loadCollection calls in
            // step with it.
            DataCache.getInstance(MyActivity.this).put("collection", collectionList);
        }
    }

    @Override
    protected void handleKey(int keyCode) {

    }

    /**
     * Fetches fresh account info only when someone is logged in. Nothing is redrawn here.
     */
    public void refreshUserInfo() {
        if (AccountHelper.isLoggedIn(this)) {
            new AccountInfoTask(this).execute();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result code is checked, whatever screen returned.
        switch (resultCode) {
            case Activity.RESULT_OK:
                if (AccountHelper.isLoggedIn(this)) {
                    new AccountInfoTask(this).execute();
                }
                // Redraws at once from the stored profile. It does not wait for the
                // AccountInfoTask started just above.
                refreshView();
                if(loadCollection().items.size()>0){
                    // Each pass reads the cache again through loadCollection. The loop relies on
                    // the list staying unchanged while it runs: an item leaves it only once its
                    // upload succeeds (MyActivityListTask), so a failed one is sent again next time.
                    for(int i=0;i<loadCollection().items.size();i++){
                        // Each request carries a single "pid" pair for one cached favourite.
                        List<NameValuePair> params = new ArrayList<NameValuePair>();
                        params.add(new BasicNameValuePair("pid",loadCollection().items.get(i).productId));
                        new MyActivityListTask(this).execute(params);
                    }
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Order, coupon and prize rows check the login state on every click and open login instead
        // when no one is logged in. The login, account, favourites and scanning rows open their
        // screens directly.
        if (v == loginButton) {
            AppHelper.openLogin(this);
        } else if (v == loggedInLayout) {
            AppHelper.openMyAccount(this);
        } else if (v == couponsLayout) {
            if(!AccountHelper.isLoggedIn(this)){
                AppHelper.openLogin(this);
            }else{
                AppHelper.openMyCoupons(this);
            }
        } else if (v == collectsLayout) {
            AppHelper.openCollectionList(this);
        } else if (v ==unpaidOrdersLayout) {
            if(AccountHelper.isLoggedIn(this)){
                // The first argument is "no" for unpaid orders and "yes" for paid ones. The second
                // is the list title.
                AppHelper.openOrderList(this,"no","待付款");
            }else{
                AppHelper.openLogin(this);
            }
        } else if (v ==paidOrdersLayout) {
            if(AccountHelper.isLoggedIn(this)){
                AppHelper.openOrderList(this,"yes","已付款");
            }else {
                AppHelper.openLogin(this);
            }
        } else if (v ==qrScanningLayout) {
            AppHelper.openCouponScan(this);
        } else if (v ==wapScanningLayout) {
            // Hands the site's mobile page to whatever app handles ACTION_VIEW for this URI.
            Uri uri = Uri.parse("http://www.groupbuy.example/tg/index.php?mod=wap");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        } else if (v ==lotteriesLayout) {
            if (AccountHelper.isLoggedIn(this)) {
                AppHelper.openPrizeList(this);
            }else{
                AppHelper.openLogin(this);
            }
        }

        // Every click, whichever branch ran, is also passed on to BaseActivity.
        super.onClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentLayout(R.layout.user_main_fragment);
        setTitleText(R.string.menu_user);
        initViews();
        // refreshView needs the views that initViews looks up, so the order matters.
        refreshView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode){
            case KeyEvent.KEYCODE_BACK:
                // Back is always consumed and passed to AppHelper.showExitDialog.
                AppHelper.showExitDialog(MyActivity.this);
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
