/*
 * Lists the user's coupons page by page and can show one chosen coupon on its own in a second
 * list. Both lists use this activity as their item-click listener. Tapping a coupon copies it into
 * detailData and swaps which list is visible; Back swaps them back before it finishes the screen.
 * The first page is fetched in onCreate by a CouponListTask with no parameters, and later pages
 * are requested from onScroll through loadNextPage. A CouponChangedReceiver is registered in
 * initViews and unregistered in onDestroy.
 */
package cn.com.taldador.www;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.com.taldador.www.common.util.ReceiverHelper;
import cn.com.taldador.www.service.adapter.CouponAdapter;
import cn.com.taldador.www.service.adapter.CouponDetailAdapter;
import cn.com.taldador.www.service.model.CouponList;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class MyCouponsActivity extends BaseActivity implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener {
    private ListView couponListView,detailListView;

    LinearLayout loadingLayout;

    /**
     * Its page and count fields drive paging in onScroll and loadNextPage.
     */
    CouponList couponData;

    private CouponList detailData;

    CouponAdapter couponAdapter;

    private CouponDetailAdapter detailAdapter;

    private CouponChangedReceiver changeReceiver;

    /**
     * True while the detail list is showing. Both Back handlers read it to decide whether to
     * return to the main list or finish the screen.
     */
    private boolean showingDetail = false;

    /**
     * Page last requested from onScroll, so that the same page is not requested again while
     * it is still loading. A failed load clears it, so that scrolling asks for the page again.
     */
    int lastRequestedPage = -1;

    private void initViews() {
        loadingLayout = (LinearLayout) findViewById(R.id.data_load);
        // The loading view starts out visible.
        loadingLayout.setVisibility(View.VISIBLE);
        couponListView = (ListView) findViewById(R.id.coupon_list);
        couponListView.setOnScrollListener(this);
        detailListView = (ListView)findViewById(R.id.coupon_detail_list);

        couponData = new CouponList();
        detailData = new CouponList();

        couponAdapter = new CouponAdapter(this,couponData);
        detailAdapter = new CouponDetailAdapter(this,detailData);

        couponListView.setAdapter(couponAdapter);
        couponListView.setOnItemClickListener(this);
        detailListView.setAdapter(detailAdapter);
        detailListView.setOnItemClickListener(this);
        // A receiver is created and registered only when none exists yet.
        if (changeReceiver == null) {
            changeReceiver = new CouponChangedReceiver(this);

            ReceiverHelper.register(this, changeReceiver, "cn.com.taldador.www.action.ACTION_CHANGE_COLLECTION");
        }
    }

    /**
     * Same two-step Back as onKeyDown: leave the detail view first, finish the screen on the next
     * press.
     */
    @Override
    protected void handleKey(int keyCode) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            if (showingDetail) {
                showingDetail = false;
                couponListView.setVisibility(View.VISIBLE);
                detailListView.setVisibility(View.GONE);
            }else{
                MyCouponsActivity.this.finish();
            }
        }
    }

    public void loadNextPage() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // Integer addition runs before joining with the empty string, so page 2 sends "3", not
        // "21".
        params.add(new BasicNameValuePair("page", couponData.page + 1 + ""));
        new CouponListTask(this).execute(params);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentLayout(R.layout.coupon_wallet_activity);
        setTitleText("我的团购券");
        initViews();
        // The first request carries no page parameter.
        new CouponListTask(this).execute();
    }

    @Override
    protected void onDestroy() {
        if (changeReceiver != null) {
            unregisterReceiver(changeReceiver);
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only taps in the main list do anything. Taps in the detail list are ignored.
        if(parent == couponListView){
            showingDetail = true;
            detailData.items.clear();
            // position indexes couponData.items directly, so adapter rows must match items one to
            // one. The detail list always holds exactly that one coupon.
            detailData.items.add(couponData.items.get(position));
            detailAdapter.setData(detailData);
            detailAdapter.notifyDataSetChanged();
            couponListView.setVisibility(View.GONE);
            detailListView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            if (showingDetail) {
                showingDetail = false;
                couponListView.setVisibility(View.VISIBLE);
                detailListView.setVisibility(View.GONE);
            }else{
                MyCouponsActivity.this.finish();
            }
            return true;
        }else{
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

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // No paging happens while count is 0. Example: count 21, 20 rows, first visible 10,
        // visible 10 gives 20 - 20 = 0 rows left, so the next page loads.
        if (couponData != null && couponData.count!= 0) {
            //滑到列表底部时加载下一页
            if (totalItemCount < couponData.count && (totalItemCount - (firstVisibleItem + visibleItemCount)) == 0
                    && couponData.page + 1 != lastRequestedPage) {
                lastRequestedPage = couponData.page + 1;
                loadNextPage();
            }
        }
    }

    /**
     * Paging depends only on onScroll, so scroll-state changes are ignored.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
