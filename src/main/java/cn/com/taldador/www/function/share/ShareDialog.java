/*
 * Shows a grid of ShareSDK platforms for a deal and starts a one-key share to the platform tapped.
 * onCreate sizes the window, then loadShareItems builds one ShareItem per platform along with the
 * adapter. initGrid then attaches that adapter and the click listener; this order matters because
 * initGrid reads the adapter that loadShareItems creates. A tap goes through
 * ShareDialogItemClickListener to shareViaPlatform, which fills a OnekeyShare with the deal's
 * title, link and image and the application's stored location.
 */
package cn.com.taldador.www.function.share;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;

import cn.com.taldador.www.R;
import cn.com.taldador.www.TTtuangouApplication;
import cn.com.taldador.www.common.image.ImageHelper;
import cn.com.taldador.www.common.util.StorageHelper;
import cn.com.taldador.www.service.model.Deal2;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShareDialog extends Dialog{
	private Context context;
	private Deal2 deal;
	
	private GridView gridView;
	private ShareDialogAdapter adapter;
	
	/**
	 * Package-visible so the click listener can map a grid position to its platform. The grid
	 * adapter reads the same list, which keeps the positions aligned.
	 */
	List<ShareItem> shareItems;
	/**
	 * Created in initGrid, so shareViaPlatform works only after onCreate has run.
	 */
	private StorageHelper storageHelper;
	
	
	public ShareDialog(Context context, Deal2 deal) {
		super(context);
		this.context = context;
		this.deal = deal;
	}
	
	
	
	/**
	 * Maps a ShareSDK platform id to its share icon. Ids without a case give null, which leaves
	 * that grid cell without an image.
	 */
	private Drawable getPlatformIcon(int id) {
		Drawable d = null;
		switch (id) {
			case 50: {
				d = context.getResources().getDrawable(R.drawable.ic_base_share_sina);
			}
			break;
			
			case 80: {
				d = context.getResources().getDrawable(R.drawable.ic_base_share_weixin);
			}
			break;
			case 30: {
				d = context.getResources().getDrawable(R.drawable.ic_base_share_qq);
			}
			break;
			case 20: {
				d = context.getResources().getDrawable(R.drawable.ic_base_share_sms);
			}
			break;
			case 10: {
				d = context.getResources().getDrawable(R.drawable.ic_base_share_email);
			}
			break;
		
			case 70: {
				d = context.getResources().getDrawable(R.drawable.ic_base_share_weixin_friends);
			}
			break;
			
			case 40: {
				d = context.getResources().getDrawable(R.drawable.ic_base_share_qq_zone);
			}
			break;
			
			default:
				break;
		}
		return d;
	}
	
	
	
	/**
	 * silent is passed to setSilent; platformName, when not null, fixes the target platform.
	 */
	final void shareViaPlatform(boolean silent, String platformName) {
		OnekeyShare onekeyShare = new OnekeyShare();
		
		onekeyShare.setNotification(R.drawable.android_icon, this.context.getString(R.string.app_name));
		onekeyShare.setAddress("");
		onekeyShare.setTitle(this.deal.title);
		// The same deal link, built from the deal id, is used as the title link, inside the text,
		// as the share URL and as the site URL.
		onekeyShare.setTitleUrl("http://www.shop.example/tg/?view=" + this.deal.id);
		onekeyShare.setText("我在" + this.context.getString(R.string.app_name) +
				"网发现一个不错的团购哦，你也来看看吧。" + this.deal.title + "http://www.shop.example/tg/?view=" + this.deal.id);
		
		ImageHelper imageHelper = ImageHelper.getInstance(context);
		onekeyShare.setImageUrl(imageHelper.getImageUrl(this.deal.image));
		onekeyShare.setUrl("http://www.shop.example/tg/?view=" + this.deal.id);

		// Points at the deal image's file name inside the app's image directory, next to the
		// remote image URL set above.
		onekeyShare.setFilePath(storageHelper.getImageDir()+ File.separator + this.deal.image);
		onekeyShare.setSite(this.context.getString(R.string.app_name));
		onekeyShare.setSiteUrl("http://www.shop.example/tg/?view=" + this.deal.id);
		// Location is attached only when the application object holds a value. That value is
		// turned into text and parsed back as a float.
		if(((TTtuangouApplication)context.getApplicationContext()).getLatitude()!=null){
			onekeyShare.setLatitude(Float.parseFloat(String.valueOf((((TTtuangouApplication)context.getApplicationContext()).getLatitude()))));
		}
		if(((TTtuangouApplication)context.getApplicationContext()).getLongitude()!=null){
			onekeyShare.setLongitude(Float.parseFloat(String.valueOf( ((TTtuangouApplication)context.getApplicationContext()).getLongitude())));
		}
		
		// 是否静默分享
		onekeyShare.setSilent(silent);
		if (platformName != null) {
			onekeyShare.setPlatform(platformName);
		}
		
		// 快捷分享
		onekeyShare.show(this.context);
	}
	
	private void initGrid() {
		storageHelper = new StorageHelper();
		gridView = (GridView)findViewById(R.id.share_grid);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new ShareDialogItemClickListener(this));
	}
	
	private void loadShareItems(){
		shareItems = new ArrayList<ShareItem>();
		
		Platform[] platformList = ShareSDK.getPlatformList(context);
		// Each label is looked up as a string resource named after the platform name, and
		// platformName is kept for setPlatform when the item is tapped.
		for (Platform p : platformList) {
			shareItems.add(new ShareItem(
			p.getId(), getPlatformIcon(p.getId()), this.context.getString(cn.sharesdk.framework.utils.R.getStringRes(getContext(), p.getName())),p.getName()));
			
		}
		
		adapter = new ShareDialogAdapter(this);
	}
	
	public List<ShareItem> getShareItems() {
		return shareItems;
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    
	    // Must run before setContentView, because Android rejects window features requested after
	    // content is set.
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    setContentView(R.layout.share_dialog);
	    
	    android.view.WindowManager.LayoutParams params = getWindow().getAttributes();
	    WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
	    Display d = wm.getDefaultDisplay();  //为获取屏幕宽、高  
        params.width = (int) (d.getWidth() * 0.9);    //宽度为屏幕的90%
        // Height is 51% of the display, so a display 1920 px tall gives 979 px.
        params.height = (int) (d.getHeight() * .51);
        getWindow().setAttributes(params);
        
        loadShareItems();
        initGrid();
    }
}
