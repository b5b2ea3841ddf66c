/*
 * Runs the main map screen: it locates the user with the Baidu location client, fetches nearby
 * car-wash workers from the server and draws each one as a marker, and hosts a left sliding menu
 * plus buttons that open the ordering, login, history and info screens. Startup builds the
 * buttons, the map and the menu, then reads the stored login state, which fills the menu and
 * checks for current orders. Each location fix lands in onReceiveLocation, which stores the
 * coordinates, reverse-geocodes the address and calls getHttpResponse, which goes through
 * parsePacket and loadWorkers to setWorkersMarker. Location, address, the static worker holder and
 * the marker list are shared by the map, the click handlers and the screens launched from them.
 * After an order screen opens, a background thread polls the current-order count every 20 seconds
 * for a limited number of rounds.
 */
package louis.WashCar.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import louis.WashCar.adapter.WorkerListAdapter;
import louis.WashCar.net.CommonMethod;
import louis.WashCar.net.HttpUtils;
import louis.WashCar.net.ImageLoader;
import louis.WashCar.net.RequestListener;
import louis.WashCar.net.ResponseData;
import louis.WashCar.net.URLPath;
import louis.WashCar.object.UnconfirmedOrder;
import louis.WashCar.object.Worker;
import louis.WashCar.object.WorkerManage;
import louis.WashCar.util.Constants;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity implements View.OnClickListener, BaiduMap.OnMarkerClickListener, BDLocationListener{
	// 地图
	private MapView mMapView = null;
	private BaiduMap mBaiduMap;
	// 定位相关
	private LocationClient mLocClient;
	/**
	 * Filled in the same order as workers.WorkerList is walked; onMarkerClick reads the worker at
	 * the same index as a marker.
	 */
	public ArrayList<Marker> markerList = new ArrayList<Marker>();//在地图上的点是Marker类的实例,这里利用ArrayList作一个列表维护每个点.【百度地图API】
	/**
	 * Rebuilt on every marker click with at most five workers near the clicked marker; the chooser
	 * dialog's adapter and item clicks read this list.
	 */
	public ArrayList<Worker> workerList = new ArrayList<Worker>();
	public ArrayList<UnconfirmedOrder> UnconfirmedOrderList = new ArrayList<UnconfirmedOrder>();
	public DisplayImageOptions options;//图片展示设置【第三方】
	private View slidingmenu_left;//主界面左滑菜单布局
	private SlidingMenu slidingMenu = null;//左滑菜单
	private TextView letf_user_Tel;//左滑菜单布局-显示用户电话
	private TextView user_Name;//左滑菜单布局-显示用户状态
	private TextView curr_order_count;//最新订单布局
	private TextView curr_location_position;//已定位布局-显示用户详细定位
	/**
	 * Static, so every instance of this screen shares it; it is sent whole to the worker list
	 * screen and cleared before each refetch.
	 */
	private static WorkerManage workers;// 附近工人数据
	private String addrStr;//设置用户所在的地址
	private Timer timer = null;//定时器-退出程序
	private TimerTask timeTask = null;//退出程序任务
	/**
	 * Stays -1 until the first fix or a location picked on another screen, and is passed as-is to
	 * other screens, so they can receive -1.
	 */
	private double location_lat = -1;//初始化用于存贮定位的纬度,小于0
	private double location_lng = -1;// 初始化用于存贮定位的经度,小于0

	/**
	 * Refreshed from preferences by load_Login_Status, while the click handlers test login by the
	 * length of the shown phone text.
	 */
	private boolean is_login = false;//是否已登陆，false表示未登陆
	private AlertDialog selWorker_Dialog = null;//选择周边工人的对话框
	private boolean isExit = false;//退出标记检测是否点击两次
	/**
	 * Set from the stored phone only when logged in; the refresh button and the polling thread
	 * reuse it.
	 */
	private String curr_Order_Detail_path;
	/**
	 * Loop condition of the order polling thread; cleared when polling runs out of rounds or the
	 * screen is destroyed.
	 */
	private boolean thread_Flag = true;

	private Thread thread; // 订单加载线程
	/**
	 * Countdown of polling rounds. It starts at 15 and drops by one after each 20-second sleep, so
	 * the count is refreshed at 14 down to 2 (13 refreshes) before polling stops at 1.
	 */
	private int orderok_time = 15;

	@Override
	protected void onCreate(Bundle savedInstanceState) {		//核心函数之一
		super.onCreate(savedInstanceState);//父类函数优先继承
		setContentView(R.layout.activity_main);//加载布局文件
		initView();//初始化方法
		MyUpdateManager manager = new MyUpdateManager(this);
		manager.getVisionInfo();//在线版本更新检测
	}

	/**
	 * 初始化func
	 */
	private void initView() {
		// Used by onBackPressed to reset the double-press flag after two seconds.
		timer = new Timer();//定时器-退出程序
		// 初始化-主界面-功能按钮
		InitMainUI();
		// 初始化-地图
		InitMap();
		// 初始化-左侧滑动菜单
		InitMenu();
		// 附近工人数据
		workers = new WorkerManage();
		// Must come after InitMenu, because it looks up the phone and status views inside the
		// inflated menu layout.
		load_Login_Status();
	}
	/**
	 * 初始化-主界面-功能按钮
	 */
	private void InitMainUI() {
		findViewById(R.id.main_bNew).setOnClickListener(this);//左侧-查看用户信息菜单-按钮
		findViewById(R.id.main_bPersonal).setOnClickListener(this);//-查看周边工人详细菜单-按钮
		findViewById(R.id.now_wash_car).setOnClickListener(this);//-立即预约菜单-按钮
		findViewById(R.id.later_wash).setOnClickListener(this);//-延时预约菜单-按钮
		findViewById(R.id.bt_location_refresh).setOnClickListener(this);//-地图定位更新菜单-按钮
		curr_order_count = (TextView) findViewById(R.id.currentOrdernum);//获得-最新订单信息
		curr_order_count.setOnClickListener(this);//-最新订单按钮
		curr_location_position = (TextView) findViewById(R.id.manual_location_position);//-已定位信息
		curr_location_position.setOnClickListener(this);//-已定位信息菜单
	}
	/**
	 * 初始化-地图
	 */
	private void InitMap() {
		// Must run before initLocation, which attaches the marker click listener to mBaiduMap.
		mMapView = (MapView) findViewById(R.id.bmapView);//初始化地图MapView
		mBaiduMap = mMapView.getMap();//地图实例化
		mBaiduMap.setMyLocationEnabled(true);// 开启定位图层
		// 定位
		initLocation();// 初始化地图定位,主要声明定位监听
	}
	/**
	 * 初始化-左侧滑动菜单
	 */
	public void InitMenu(){
		// 左侧-查看用户信息
		slidingMenu = new SlidingMenu(this);//构建 SlidingMenu(上下文context)
		slidingMenu.setMode(SlidingMenu.LEFT);//设置为左侧滑动菜单
		slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);// 只在屏幕边缘滑动打开菜单
		slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);//设置菜单打开后主界面露出的宽度
		slidingMenu.attachToActivity(MainActivity.this, SlidingMenu.SLIDING_CONTENT);// 绑定的activity和滑动类型,this为当前activity
		slidingmenu_left = getLayoutInflater().inflate(
				R.layout.slidingmenu_left, null);// getLayoutInflater()调用的是Window.getLayoutInflate()；setContentView()调用的是Window.setContentView
		slidingMenu.setMenu(slidingmenu_left);//设置左侧滑动菜单界面
		LinearLayout user_Login = (LinearLayout) slidingmenu_left
				.findViewById(R.id.user_Login);
		slidingmenu_left.findViewById(R.id.history_Order).setOnClickListener(
				this);//历史订单
		slidingmenu_left.findViewById(R.id.rexian_dianhua_1)
				.setOnClickListener(this);//联系客服
		slidingmenu_left.findViewById(R.id.left_opinion_fan)
				.setOnClickListener(this);//意见反馈
		slidingmenu_left.findViewById(R.id.price_list).setOnClickListener(this);//收费标准
		slidingmenu_left.findViewById(R.id.main_more).setOnClickListener(this);//关于我们
		user_Login.setOnClickListener(this);//用户登陆
	}


	/**
	 * 初始化地图定位,主要声明定位监听
	 */
	private void initLocation() {
		if (mLocClient != null) {// 刷新时先停止之前的定位
			mLocClient.stop();
		}
		// A new client is built on every call, so a refresh starts from a fresh request rather
		// than reusing the old client.
		mLocClient = new LocationClient(this);
		LocationClientOption option = new LocationClientOption();//定位参数

		option.setOpenGps(true);//打开GPS
		// Baidu lat/lng coordinates, so the fixes match what the Baidu map draws without
		// conversion.
		option.setCoorType("bd09ll");//坐标类型:百度经纬度
		option.setPoiExtraInfo(true);//poi相关
		mLocClient.setLocOption(option);//为LocationClient类设置定位参数的一个公共方法【重要】
		mLocClient.requestLocation();

		mLocClient.requestPoi();
		// Fixes arrive in onReceiveLocation below, which starts the worker fetch and the address
		// lookup.
		mLocClient.registerLocationListener(this);//注册定位监听,this为此处重写的一个方法来获取百度定位结果【重要】
		mLocClient.start();//开始定位
		// Set again here because a refresh clears the map overlays.
		mBaiduMap.setOnMarkerClickListener(this);//设置marker点击监听
	}

	/**
	 * 获取网络请求-周边工人位置
	 * @param httpUrl
	 */
	private void getHttpResponse(String httpUrl) {
		// URLs shorter than three characters are skipped silently: no request and no toast.
		if (httpUrl.length()>=3) {
			ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			CommonMethod.getInstance().getHttpResponse(httpUrl, params,
					new RequestListener() {
						// Only a success code leads to parsing; any other code shows a failure
						// toast and leaves the map as it is.
						public void response(ResponseData responseData) {
							if (responseData.getSuccess() == Constants.RET_SUCCESS) {
								if (responseData != null) {
									parsePacket(responseData);
								}
							} else {
								Toast.makeText(MainActivity.this, "获取数据失败",
										Toast.LENGTH_SHORT).show();
							}
						}
					});
		}
	}


	/**
	 * 解析工人信息
	 * @param responseData
	 */
	private void parsePacket(ResponseData responseData) {
		String ID = responseData.getID();
		// Only a response whose ID is exactly the server's worker-fetch success message is loaded;
		// any other ID is ignored.
		if (ID.equals("获取洗车员成功")) {
			loadWorkers(responseData.getResponse());
		}
	}

	/**
	 * 判断当前订单是否存在
	 *
	 * @param path
	 */
	private void IsHasCurrOrder(String path) {
		// Local list used only to count the current orders; each array entry's "fields" object
		// supplies the name, phone and post time.
		final ArrayList<Worker> currdatas = new ArrayList<Worker>();
		currdatas.clear();
		HttpUtils.requestNetTask(this, path, new HttpUtils.OnNetWorkResponse() {
			@Override
			public void downsuccess(String result) {
				try {
					JSONObject resultObject = new JSONObject(result);
					JSONArray arr = resultObject.getJSONArray("data");//字段获取
					for (int i = 0; i < arr.length(); i++) {
						JSONObject object = arr.getJSONObject(i).getJSONObject(
								"fields");
						Worker worker = new Worker();
						worker.name = object.optString("worker_name", null);//optXXX(param1,optional_param)="如果该对应属性不存在，是返回参数2的值"
						worker.tel = object.optString("tel", null);
						worker.post_time = object.optString("post_time", null);
						currdatas.add(worker);
					}
					// Example: a response with two entries shows the banner saying the user has 2
					// orders; an empty array hides it.
					if (currdatas.size() > 0) {
						curr_order_count.setVisibility(View.VISIBLE);
						curr_order_count.setText("您当前有" + currdatas.size()
								+ "条订单");
					} else {
						curr_order_count.setVisibility(View.GONE);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			// A network failure also leaves the banner unchanged.
			@Override
			public void downfailed(String q) {

			}

		});
	}

	/**
	 * 订单超时
	 */
	private void OrderOvertime() {
		SharedPreferences user_msg = getSharedPreferences("user_message",
				MODE_PRIVATE);
		String tel = user_msg.getString("tel", null);
		int curr_serial = user_msg.getInt("curr_serial", 0);
		String url = "http://service.example:8000/usercancleorder/?tel="
				+ tel + "&serial=" + curr_serial;
		HttpUtils.requestNetTask(this, url, new HttpUtils.OnNetWorkResponse() {
			@Override
			public void downsuccess(final String result) {
				try {
					JSONObject resultObject = new JSONObject(result);
					String id = resultObject.getString("ID");
					if (id != null && id.equals("超时取消")) {
						Toast.makeText(
								MainActivity.this,
								"亲爱的用户，很抱歉。当前洗车员正在忙碌中，请您稍后下单。",
								Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

			@Override
			public void downfailed(String error) {
			}

		});
	}
	@Override
	protected void onStart() {//Activity从onCreate变成onStart被调用
		super.onStart();
		// Runs on every return to this screen, so a login or logout done elsewhere shows up in the
		// menu; on first launch it runs right after initView has already run it.
		load_Login_Status();
	}

	/**
	 * 获取用户登陆状态与电话号码
	 *
	 */
	private void load_Login_Status(){
		SharedPreferences login_status = getSharedPreferences("login_status", MODE_PRIVATE);
		// Defaults to false when nothing was ever saved.
		is_login = login_status.getBoolean("is_login", false);

		System.out.println("================是否登陆状态"+is_login);
		letf_user_Tel = (TextView) slidingmenu_left.findViewById(R.id.user_login_tel);
		user_Name = (TextView)slidingmenu_left.findViewById(R.id.user_login_status);
		if(is_login){
			SharedPreferences sf2 = getSharedPreferences("user_message",
					MODE_PRIVATE);
			String name = sf2.getString("name", null);
			String tel = sf2.getString("tel", null);
			letf_user_Tel.setText(tel);
			user_Name.setText(name);
			// The order path is derived from the stored phone and checked at once, so the order
			// banner is refreshed each time the login state is read.
			curr_Order_Detail_path = URLPath.getCurr_Order_Detail_path(tel);
			IsHasCurrOrder(curr_Order_Detail_path);
		}else{
			// Clearing the phone text makes its length 0, which the click handlers treat as logged
			// out.
			letf_user_Tel.setText(null);
			user_Name.setText("未登录");
		}
	}

	/**
	 * 解析并反映到地图上
	 * @param response 服务器返回的String字符
	 */
	private void loadWorkers(String response) {
		// 先获取Json串中data所指向的jsonArray，然后遍历，获取jsonObj对象。每一个jsonObj代表一个worker。
		try {
			// Any parse error abandons the rest of the batch: objects already passed to
			// workerRefresh stay in the holder, but no markers are redrawn.
			JSONObject jResponse = new JSONObject(response);

			JSONArray jsonArray = jResponse.getJSONArray("data");
			int iSize = jsonArray.length();
			JSONObject jsonObj; // 表示一个工人信息
			for (int i = 0; i < iSize; i++) {
				jsonObj = jsonArray.getJSONObject(i);

				// Each object goes to WorkerManage.workerRefresh; setWorkersMarker then draws
				// whatever WorkerList holds.
				workers.workerRefresh(jsonObj);
			}

			setWorkersMarker();// 在地图上显示工人位置

		} catch (JSONException e) {
			return;
		}

	}

	@Override
	public void onClick(View v) {//核心函数
		// Read on every click; the name and phone are null if they were never saved.
		SharedPreferences share_click;
		share_click = getSharedPreferences("user_message",
				MODE_PRIVATE);
		String share_tel = share_click.getString("tel", null);
		String share_name = share_click.getString("name", null);
		switch (v.getId()) {
		case R.id.main_bNew://打开左侧菜单
			slidingMenu.showMenu();
			break;
		case R.id.main_bPersonal://查看周边工人
			Intent workersin = new Intent(this, WorkerListActivity.class);
			Bundle bundle = new Bundle();

			// The holder, address and coordinates are put both directly as extras and nested under
			// "bundle"; request code 5 routes the result to the location update in
			// onActivityResult.
			bundle.putSerializable("workers", workers);
			bundle.putString("result_strAddr", addrStr);// 传递值
			bundle.putDouble("location_lat", location_lat);// 传递值
			bundle.putDouble("location_lng", location_lng);// 传递值
			workersin.putExtras(bundle);
			workersin.putExtra("bundle", bundle);
			startActivityForResult(workersin, 5);
			break;
		case R.id.currentOrdernum:
			Intent currentO = new Intent(this, CurrentOrderActivity.class);
			currentO.putExtra("curr_Order_Detail_path", curr_Order_Detail_path);
			currentO.putExtra("tel", share_tel);
			startActivity(currentO);
			break;
		case R.id.bt_location_refresh:
			// Clears the workers and all overlays and restarts location; the new fix triggers a
			// fresh worker fetch and redraw.
			workers.WorkerList.clear();
			mBaiduMap.clear();
			mBaiduMap.setOnMarkerClickListener(this);
			initLocation();
			// Uses the path set at the last login check, so the order banner is refreshed together
			// with the map.
			IsHasCurrOrder(curr_Order_Detail_path);
			break;
		case R.id.manual_location_position:
			Intent poi_intent = new Intent(this,
					Manual_Locat_Activity.class);
			// Shares request code 5 with the worker list, so a picked place moves the map and
			// reloads workers.
			startActivityForResult(poi_intent, 5);
			break;
		case R.id.now_wash_car:
			// A shown phone shorter than six characters, including the empty text after logout,
			// counts as not logged in and opens the login screen instead.
			if(letf_user_Tel.getText().toString().length()<6){// 未登陆则先登陆
				Intent i = new Intent(this, UserLoginActivity.class);
				startActivity(i);
			}else{
			Intent intent = new Intent(this, NowWashActivity.class);//传参数到下一个Activity
			intent.putExtra("now_name", share_name);
			intent.putExtra("now_tel", share_tel);
			intent.putExtra("now_address", addrStr);
			intent.putExtra("now_lat", location_lat);
			intent.putExtra("now_lng", location_lng);
			startActivityForResult(intent, 1);
			// Polling starts right after the order screen is launched, so the banner can show the
			// new order once the server lists it.
			set_Order_Refresh();
			}
			break;
		case R.id.later_wash:
			if(letf_user_Tel.getText().toString().length()<6){
				Intent later_intent = new Intent(this, UserLoginActivity.class);
				startActivity(later_intent);
			}else{
			Intent intent2 = new Intent(this, Later_Wash_Activity.class);
			intent2.putExtra("now_name", share_name);
			intent2.putExtra("now_tel", share_tel);
			intent2.putExtra("now_address", addrStr);
			intent2.putExtra("now_lat", location_lat);
			intent2.putExtra("now_lng", location_lng);
			startActivityForResult(intent2, 2);
			set_Order_Refresh();
			}
			break;
		case R.id.user_Login:
			if(letf_user_Tel.getText().toString().length()<6){
				Intent later = new Intent(this, UserLoginActivity.class);
				// Code 4 for login and code 3 for the personal center; both make onActivityResult
				// reload the login state.
				startActivityForResult(later, 4);
			}else{
				Intent it = new Intent(this,
						PersonData_Center.class);
				it.putExtra("name", share_name);
				it.putExtra("tel", share_tel);
				startActivityForResult(it, 3);
			}
			break;
		case R.id.history_Order:
			if(letf_user_Tel.getText().toString().length()<6){
				Intent later_intent = new Intent(this, UserLoginActivity.class);
				startActivity(later_intent);
			}else{
				Intent it = new Intent(this,
						HistoryOrderActivity.class);
				it.putExtra("now_tel", share_tel);
				startActivity(it);
			}
			break;
		case R.id.left_opinion_fan:
			if(letf_user_Tel.getText().toString().length()<6){
				Intent i = new Intent(this, UserLoginActivity.class);
				startActivity(i);
			}else{
				Intent fan = new Intent(this,
						OpinionActivity.class);
				startActivity(fan);
			}
			break;
		case R.id.price_list:
			Intent price_intent = new Intent(this,
					PriceListActivity.class);
			startActivity(price_intent);
			break;
		case R.id.main_more:
			Intent intent_more = new Intent(this,
					MoreActivity.class);//跳转到更多的页面
			startActivity(intent_more);
			break;
		case R.id.rexian_dianhua_1:
			Uri uri = Uri.parse("tel:4001234567");
			// ACTION_DIAL only opens the dialer with the number filled in; the user still places
			// the call.
			Intent dianhua = new Intent(Intent.ACTION_DIAL, uri);
			startActivity(dianhua);
			break;

		default:
			break;
		}
	}

	/**
	 * 保证地图正常使用地3个函数
	 */
	@Override
	protected void onPause() {
		// The MapView must be told of the activity lifecycle to pause and resume its rendering.
		mMapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mMapView.onResume();
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// The polling loop only sees this after its current sleep ends.
		thread_Flag = false;// 停止刷新订单的线程
		if (mLocClient != null)
			mLocClient.stop();
		// 关闭定位图层
		mBaiduMap.setMyLocationEnabled(false);
		mMapView.onDestroy();
		// With mMapView null, onReceiveLocation ignores fixes that arrive after destruction.
		mMapView = null;
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK is handled; a cancelled screen changes nothing here.
		if (resultCode == RESULT_OK) {//RESULT_OK=-1
			Bundle bundle;
			switch (requestCode) {
			case 3:
				load_Login_Status();
				break;

			case 4:
				load_Login_Status();
				break;

			case 5:
				bundle = data.getExtras();
				// Returning from the worker list after placing an order carries no location, so
				// nothing is moved.
				if (bundle == null) {// 从洗车员列表下单后返回，没有位置信息
					break;
				}
				// A missing key gives 0.0 rather than the -1 start value.
				location_lat = bundle.getDouble("locat_latitude", 0.0);
				location_lng = bundle.getDouble("locat_longitude", 0.0);
				addrStr = bundle.getString("locat_address");
				curr_location_position.setText(addrStr);
				if (mBaiduMap == null) {
					mBaiduMap = mMapView.getMap();
				}

				MyLocationData locData = new MyLocationData.Builder()
						.direction(0)// 表示方向
						.latitude(location_lat).longitude(location_lng).build();
				mBaiduMap.setMyLocationData(locData);
				LatLng ll = new LatLng(location_lat, location_lng);
				// Zoom 15 is closer than the 13 used for an automatic fix, since the user picked
				// this spot.
				MapStatus mapStatus = new MapStatus.Builder().zoom(15)
						.target(ll)
						.build();
				MapStatusUpdate u = MapStatusUpdateFactory
						.newMapStatus(mapStatus);
				mBaiduMap.animateMapStatus(u);

				// 获取全部工人信息，用来显示地图
				workers.WorkerList.clear();
				// Old markers are removed first, so only the workers near the new spot are drawn
				// when the response arrives.
				mBaiduMap.clear();
				getHttpResponse(URLPath.getAround__Worker(location_lng,
						location_lat));
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 在地图上显示工人Marker
	 */
	public void setWorkersMarker() {
		if(null == markerList || null == workers || null == workers.WorkerList)
			return;
		// Markers are rebuilt from scratch so their order keeps matching WorkerList; the overlays
		// themselves are removed by the callers' mBaiduMap.clear().
		markerList.clear();
		int iSize = workers.WorkerList.size();

		for (int i = 0; i < iSize; i++) {
			Worker worker = workers.WorkerList.get(i);
			if (worker != null) {
				View worker_on_map = LayoutInflater.from(this).inflate(
						R.layout.worker_on_map, null);//将布局文件解析加载成为View的矩阵
				TextView titleView = (TextView) worker_on_map
						.findViewById(R.id.driver_location_name);
				titleView.setText(worker.name);

				ImageView driver_overlay_Photo = (ImageView) worker_on_map
						.findViewById(R.id.driver_overlay_Photo);
				ImageLoader.loadImage(this, driver_overlay_Photo,
						worker.image);

				RatingBar overlayRatingBar = (RatingBar) worker_on_map
						.findViewById(R.id.overlayRatingBar);
				// The level is halved for the rating bar, so a level of 8 shows 4 stars.
				float fRating = worker.level / 2.0f;
				overlayRatingBar.setRating(fRating);
				// The inflated layout with name, photo and rating is turned into the marker's
				// bitmap icon.
				BitmapDescriptor bd = BitmapDescriptorFactory
						.fromView(worker_on_map);

				// The worker's x is used as latitude and y as longitude.
				LatLng ll = new LatLng(worker.x, worker.y);
				OverlayOptions oo = new MarkerOptions().position(ll).icon(bd)
						.zIndex(14).draggable(true);
				Marker mMarker = (Marker) mBaiduMap.addOverlay(oo);
				markerList.add(mMarker);//百度地图解决方案
			}
		}
	}

	@Override//对点击marker进行监听
	public boolean onMarkerClick(Marker marker) {
		if(marker == null || markerList == null || workers == null || workers.WorkerList == null)
			return false;
		// Groups the workers whose markers lie near the clicked one on screen, so overlapping
		// markers can be told apart.
		workerList.clear();
		for(int i = 0; i < markerList.size(); i ++){
			// Checked before adding, so at most five workers are collected.
			if(workerList.size() > 4)// 最多列出5个附近工人
				break;
			Marker mk = markerList.get(i);
			if(mk != null){
				// Positions are compared in screen pixels, so how many markers are grouped depends
				// on the current zoom.
				LatLng ll = marker.getPosition();
				Point p = mBaiduMap.getProjection().toScreenLocation(ll);

				LatLng mll = mk.getPosition();
				Point p2 = mBaiduMap.getProjection().toScreenLocation(mll);

				float disX = Math.abs(p.x - p2.x);
				float disY = Math.abs(p.y - p2.y);

				float W = 300;
				float H = 150;
				// Example: the clicked marker at (500, 800) and another at (700, 880) differ by
				// 200 and 80, inside the 300 by 150 box, so both are listed; the clicked marker
				// always matches itself at distance 0.
				if(disX < W && disY < H){
					// Relies on marker i having been drawn for worker i.
					Worker other = workers.WorkerList.get(i);
					if(other == null)
						continue;

					workerList.add(other);
				}
			}
		}

		if (workerList.size() == 0) {//附近没有工人
			// Returning false leaves the click to the map's default handling.
			return false;
		}

		// A single match skips the chooser and opens that worker's detail screen directly.
		if (workerList.size() == 1) {//只有一个附近工人情况下
			Worker worker = workerList.get(0);
			if (worker == null) {
				return false;
			}
			SharedPreferences share_click;
			share_click = getSharedPreferences("user_message", MODE_PRIVATE);
			String share_tel = share_click.getString("tel", null);
			String share_name = share_click.getString("name", null);
			Intent intent = new Intent(MainActivity.this,
					WorkerParticularsActivity.class);
			Bundle bundle = new Bundle();

			bundle.putSerializable("click_marker", worker);// 传递值
			intent.putExtras(bundle);
			intent.putExtra("now_name", share_name);
			intent.putExtra("now_tel", share_tel);
			intent.putExtra("now_address", addrStr);
			intent.putExtra("now_lat", location_lat);
			intent.putExtra("now_lng", location_lng);
			startActivity(intent);
			return true;
		}
		// 有好几个选择的话，弹出列表框，自己选择
		openWorkerList();
		return true;
	}

	// 弹出列表框,自己选
	public void openWorkerList() {
		// 创建选择工人的dialog
					selWorker_Dialog = new AlertDialog.Builder(this)
							.create();
					// A new dialog is built on each call and kept in the field so the item click
					// can dismiss it.
					selWorker_Dialog.setTitle("请选择洗车员");
					LinearLayout linearLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.worder_selected, null);
					selWorker_Dialog.setView(linearLayout);
					selWorker_Dialog.show();

					if(selWorker_Dialog != null)
					{
						final ListView sel_listView = (ListView) linearLayout.findViewById(R.id.worker_sel_list);
						// 将附近工人加载到ListView上
						WorkerListAdapter adapter = new WorkerListAdapter(selWorker_Dialog.getContext(), workerList, location_lat, location_lng);
						sel_listView.setAdapter(adapter);

						// 点击子项,打开所选工人的详情
						sel_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent,
													View rowView, int positon, long id) {
								// The position indexes workerList, which is only rebuilt by the
								// next marker click.
								Worker worker = workerList.get(positon);
								if (worker != null) {
										SharedPreferences share_click;
										share_click = getSharedPreferences("user_message", MODE_PRIVATE);
										String share_tel = share_click.getString("tel", null);
										String share_name = share_click.getString("name", null);
										Intent intent = new Intent(MainActivity.this,	WorkerParticularsActivity.class);
										Bundle bundle = new Bundle();

										bundle.putSerializable("click_marker", worker);// 传递值
										intent.putExtras(bundle);
										intent.putExtra("now_name", share_name);
										intent.putExtra("now_tel", share_tel);
										intent.putExtra("now_address", addrStr);
										intent.putExtra("now_lat", location_lat);
										intent.putExtra("now_lng", location_lng);
										startActivity(intent);
										// Dismissed after the detail screen is launched, so
										// returning shows the map rather than the chooser.
										selWorker_Dialog.dismiss();
									}
								}
						});
					}
	}

	// 每隔20秒刷新一次当前订单，次数用完后停止
	private void set_Order_Refresh() {
		// Each order resets the flag and the count, so polling restarts with a full set of rounds.
		thread_Flag = true;// 每次下单重新计数
		orderok_time = 15;
		thread = new Thread(new Runnable() {
			@Override
			public void run() {
				while (thread_Flag) {
					try {
						// Sleeping first means the first refresh comes 20 seconds after the order
						// screen opens.
						Thread.sleep(20 * 1000);
						orderok_time--;
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					// The check and the request run on the UI thread because they change views.
					runOnUiThread(new Runnable() {
						public void run() {
							// When the count reaches 1 the flag is cleared and the loop ends after
							// its next sleep.
							if (orderok_time <= 1) {
								thread_Flag = false;
							} else {
								IsHasCurrOrder(curr_Order_Detail_path);
							}
						}
					});
				}
			}
		});
		thread.start();
	}

	/**
	 * 按 返回键 退出该Activity
	 */
	@Override
	public void onBackPressed() {
		// A second press within two seconds of the first finishes the screen.
		if (isExit) {
			finish();
		} else {
			isExit = true;
			Toast.makeText(this, "再按一次退出快洗车", Toast.LENGTH_SHORT).show();

			timeTask = new TimerTask() {
				@Override
				public void run() {
					isExit = false;
				}
			};
			// Clears isExit after two seconds, so a later press only shows the hint again.
			timer.schedule(timeTask, 2 * 1000);// 定时器在两秒后执行此任务
		}
	}
	/**
	 * 定位监听-获取定位结果
	 */
	@Override
	public void onReceiveLocation(BDLocation location) {
		// map view 销毁后不在处理新接收的位置
		if (location == null || mMapView == null)
			return;
		// Refetched if missing, so the fix can still be drawn.
		if (mBaiduMap == null)
			mBaiduMap = mMapView.getMap();

		// Removes the previous workers' markers before the new fetch draws the current ones.
		mBaiduMap.clear();

		MyLocationData locData = new MyLocationData.Builder()
				.accuracy(location.getRadius())
				// 此处设置开发者获取到的方向信息，顺时针0-360
				.direction(0).latitude(location.getLatitude())
				.longitude(location.getLongitude()).build();
		// Stored before the fetch so the worker request and the screens opened later use this fix.
		location_lat = location.getLatitude();
		location_lng = location.getLongitude();

		// 显示周边的工人位置
		getHttpResponse(URLPath.getAround__Worker(location_lng, location_lat));
		mBaiduMap.setMyLocationData(locData);

		LatLng ll = new LatLng(location_lat, location_lng);
		// Fills the address line and addrStr once the reverse lookup returns.
		getGeoCode_Address(ll, curr_location_position);

		// Zoom 13 gives a wider view of the area around an automatic fix.
		MapStatus mapStatus = new MapStatus.Builder().zoom(13).target(ll)
				.build();
		MapStatusUpdate u = MapStatusUpdateFactory.newMapStatus(mapStatus);
		mBaiduMap.animateMapStatus(u);
	}

	@Override
	public void onReceivePoi(BDLocation poiLocation) {

	}

	/**
	 * A new GeoCoder is made per call and destroyed in its callback, on success or on failure.
	 */
	public void getGeoCode_Address(LatLng ll, final TextView curr_location_position) {
		final GeoCoder mSearch = GeoCoder.newInstance();//初始化编码的instance

		// 设置反地理编码,根据经纬度转换为地址信息
		OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
			// 反地理编码查询结果回调函数
			@Override
			public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
				if (result == null
						|| result.error != SearchResult.ERRORNO.NO_ERROR) {
					// On failure the field and the address line keep their previous address.
					mSearch.destroy();
					return;// 没有得到地址时保留之前的地址
				}

				// The address is stored for the order screens and shown in the view passed in.
				addrStr = result.getAddress();
				curr_location_position.setText(addrStr);
				mSearch.destroy();// 得到地址后释放

			}

			// 地理编码查询结果回调函数
			@Override
			public void onGetGeoCodeResult(GeoCodeResult result) {
				if (result == null
						|| result.error != SearchResult.ERRORNO.NO_ERROR) {
				}
			}
		};
		mSearch.setOnGetGeoCodeResultListener(listener);
		mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(ll));
	}
}
