/*
 * Starts push, sharing and image loading at launch, and holds shared in-memory state: catalogs,
 * deals, city data, location, notice, user id and device token. Several getters fill their values
 * lazily. City id and name come from default preferences, and the device token comes from
 * ApiClient. Catalogs, deals and city detail start a loading task when null but return the current
 * value at once, so callers get null until that task stores a result through the matching setter.
 */
package cn.com.taldador.www;

import android.app.Application;
import android.content.Context;
import android.preference.PreferenceManager;

import cn.com.taldador.www.api.ApiClient;
import cn.com.taldador.www.service.model.CatalogItem;
import cn.com.taldador.www.service.model.CityDetail;
import cn.com.taldador.www.service.model.CityInfo;
import cn.com.taldador.www.service.model.Deal2;
import cn.com.taldador.www.service.task.LoadCatalogTask;
import cn.com.taldador.www.service.task.LoadCityTask;
import cn.com.taldador.www.service.task.LoadDealsTask;
import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.ShareSDK;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.ArrayList;

public class TTtuangouApplication extends Application {

	private String userId;

	private ArrayList<CatalogItem> catalogs;
	private ArrayList<Deal2> deals;
	private CityInfo cityData;
	private CityDetail cityDetail;

	private String cityId;
	private String cityName;

	private String notice;
	private String currentCity;
	private String address;
	private Double latitude;
	private Double longitude;
	private String deviceToken;

	/**
	 * Files on disk are named by MD5, LIFO order loads the most recently requested images first,
	 * and only one size of each image is kept in memory.
	 */
	public static void initImageLoader(Context context) {
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
				.imageDownloader(new NoPictureDownloader(context))
				.threadPriority(3).denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.writeDebugLogs().build();
		ImageLoader.getInstance().init(config);
	}

	@Override
	public void onCreate() {
		super.onCreate();

		// Push defaults to on; only an explicit false in this preference skips JPush
		// initialisation.
		if (PreferenceManager
				.getDefaultSharedPreferences(this)
				.getBoolean(
						"cn.com.taldador.www.intent.setting.SETTING_NEWDEAL_PUSH",
						true)) {
			JPushInterface.init(this);
		}

		ShareSDK.initSDK(this);

		// Runs at launch so that ImageLoader is configured before other code, such as
		// CacheClearTask's clearDiskCache, uses it.
		initImageLoader(getApplicationContext());
	}

	public String getCityId() {
		// Preferences are read only while the field is null, so a value set through setCityId wins
		// over the stored one. If the stored value is also null, preferences are read again on
		// each call.
		if (cityId == null) {
			cityId = PreferenceManager.getDefaultSharedPreferences(this)
					.getString("myCityId", null);
		}
		return cityId;
	}

	public CityDetail getCityDetail() {
		if (cityDetail == null) {
			// Returns the current null at once, and each call made while it is still null starts
			// another LoadCityTask.
			new LoadCityTask(this).execute(new Void[0]);
		}
		return cityDetail;
	}

	public Double getLatitude() {
		return latitude;
	}

	public Double getLongitude() {
		return longitude;
	}

	/** Not getUserId: the platform's Context has its own int getUserId(). */
	public String getShopUserId() {
		return userId;
	}

	public ArrayList<CatalogItem> getCatalogs() {

		if (catalogs == null) {
			// Same pattern: null is returned until the task calls setCatalogs, and CatalogReceiver
			// reads the catalogs again when its broadcast arrives.
			LoadCatalogTask task = new LoadCatalogTask(this);
			task.execute(new Void[0]);
		}
		return catalogs;
	}

	public ArrayList<Deal2> getDeals() {

		if (deals == null) {
			LoadDealsTask task = new LoadDealsTask(this);
			task.execute(new Void[0]);
		}
		return deals;
	}

	public CityInfo getCityData() {
		return this.cityData;
	}

	public String getCityName() {
		if (cityName == null) {
			cityName = PreferenceManager
					.getDefaultSharedPreferences(this)
					.getString("myCityName", null);
		}
		return cityName;
	}

	public String getNotice() {
		return this.notice;
	}

	public String getDeviceToken() {

		if (deviceToken == null) {
			// Kept after the first non-null answer from ApiClient; setDeviceToken replaces it.
			deviceToken = ApiClient.getInstance(this).getToken();
		}
		return deviceToken;
	}

	public void setCatalogs(ArrayList<CatalogItem> catalogs) {
		this.catalogs = catalogs;
	}

	public void setDeals(ArrayList<Deal2> deals) {
		this.deals = deals;
	}

	public void setCityData(CityInfo cityData) {
		this.cityData = cityData;
	}

	public void setCityDetail(CityDetail cityDetail) {
		this.cityDetail = cityDetail;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public void setDeviceToken(String deviceToken) {
		this.deviceToken = deviceToken;
	}

	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}

	public void setCurrentCity(String currentCity) {
		this.currentCity = currentCity;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setNotice(String notice) {
		this.notice = notice;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

}
