/*
 * Shows the list of workers handed in by the caller, together with a left sliding menu for
 * account, order history, feedback, prices and more. The caller passes a "workers" WorkerManage
 * extra and a "bundle" extra holding the address text and coordinates. onStart reloads the login
 * state from shared preferences into the menu labels, and the length of the phone label then
 * decides, on each click, whether to open a feature or the login screen. Wash, manual-location and
 * profile screens are started for a result. A RESULT_OK from the wash or location screens is
 * passed back to this screen's own caller and this screen closes.
 */
package louis.WashCar.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.util.ArrayList;

import louis.WashCar.adapter.WorkerListAdapter;
import louis.WashCar.object.Worker;
import louis.WashCar.object.WorkerManage;

/**
 * 师傅列表界面
 * 
 */
public class WorkerListActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	private ListView worker_listview;// 师傅列表
	/**
	 * The same list given to the adapter, so a clicked position indexes directly into it.
	 */
	private ArrayList<Worker> workerList;
	/**
	 * Loaded from "user_message" in onStart; used for the now-wash and worker-detail extras.
	 */
	private String user_Tel;// 用户电话
	private String user_name;// 用户名字
	/**
	 * Taken from the incoming bundle, defaulting to 0 when absent, and forwarded to every wash and
	 * detail screen.
	 */
	private double location_lat;
	private double location_lng;
	private String result_strAddr;

	private SlidingMenu slidingMenu;

	/**
	 * Doubles as the login test: a text shorter than 6 characters is treated as not logged in.
	 */
	private TextView letf_user_Tel;// 侧边栏电话
	private TextView user_Name;// 侧边栏名字
	private boolean is_login;// 判断登陆状态

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.slidingmenu_right);
		worker_listview = (ListView) findViewById(R.id.worker_listview);

		TextView right_location_position = (TextView) findViewById(R.id.right_manual_location);// 自动获取位置名
		right_location_position.setOnClickListener(this);// 手动定位
		findViewById(R.id.right_slidingleft).setOnClickListener(this);
		findViewById(R.id.right_back_map).setOnClickListener(this);
		findViewById(R.id.right_now_wash).setOnClickListener(this);
		findViewById(R.id.right_later_wash).setOnClickListener(this);

		// Must run before onStart, because load_Login_Status writes into the menu labels this
		// assigns.
		InitMenu(); // 初始化侧边栏
		Intent intent = getIntent();
		// Both this bundle and the "workers" extra are dereferenced right away, so the caller must
		// always supply them.
		Bundle bundle = intent.getBundleExtra("bundle");
		WorkerManage workers = (WorkerManage) intent
				.getSerializableExtra("workers");
		result_strAddr = bundle.getString("result_strAddr");
		right_location_position.setText(result_strAddr);// 位置文本
		location_lat = bundle.getDouble("location_lat", 0);
		location_lng = bundle.getDouble("location_lng", 0);
		workerList = workers.WorkerList;
		WorkerListAdapter adapter = new WorkerListAdapter(this, workerList,
				location_lat, location_lng);
		worker_listview.setAdapter(adapter);

		// 列表项点击事件
		worker_listview.setOnItemClickListener(this);
	}

	// 处理侧边栏和顶部按钮的点击
	@Override
	public void onClick(View v) {
		// Read on every click so the history, later-wash and profile branches use the values
		// stored at that moment.
		SharedPreferences share_click = getSharedPreferences("user_message",
				Context.MODE_PRIVATE);
		String share_tel = share_click.getString("tel", null);
		String share_name = share_click.getString("name", null);

		switch (v.getId()) {

		case R.id.user_Login:

			// When not logged in, load_Login_Status sets the label to null text, which has length
			// 0, so the login screen opens.
			if (letf_user_Tel.getText().toString().length() < 6) {// 说明还没登陆
				Intent later = new Intent(this, UserLoginActivity.class);
				// Request code 4 has no branch in onActivityResult; the menu refreshes anyway
				// because onStart reloads the login state on return.
				startActivityForResult(later, 4);
			} else { // 说明已登陆，跳转到个人中心

				Intent it = new Intent(this, PersonData_Center.class);
				it.putExtra("name", share_name);
				it.putExtra("tel", share_tel);
				// Request code 3 likewise has no result handling here.
				startActivityForResult(it, 3);

			}
			break;

		case R.id.history_Order:// 历史订单
			if (letf_user_Tel.getText().toString().length() < 6) {
				Intent later_intent = new Intent(this, UserLoginActivity.class);
				startActivity(later_intent);
				return;
			}
			Intent it = new Intent(this, HistoryOrderActivity.class);
			it.putExtra("now_tel", share_tel);
			startActivity(it);

			break;

		case R.id.left_opinion_fan:
			if (letf_user_Tel.getText().toString().length() < 6) {
				Intent i = new Intent(this, UserLoginActivity.class);
				startActivity(i);
				return;// 未登陆跳转登陆页面
			}

			Intent fan = new Intent(this, OpinionActivity.class);
			startActivity(fan);
			break;
		case R.id.price_list:
			Intent price = new Intent(this, PriceListActivity.class);
			startActivity(price);

			break;

		case R.id.main_more: // 更多
			Intent intent = new Intent(this, MoreActivity.class);
			startActivity(intent);

			break;

		// Opens the dialer with the number filled in but does not place the call.
		case R.id.rexian_dianhua_1:
			Uri uri = Uri.parse("tel:4000000000");
			Intent dianhua = new Intent(Intent.ACTION_DIAL, uri);
			startActivity(dianhua);

			break;

		case R.id.right_slidingleft:
			slidingMenu.toggle();
			break;
		case R.id.right_back_map:
			finish();
			break;

		// Request code 5; the chosen location comes back in onActivityResult and is passed on to
		// this screen's caller.
		case R.id.right_manual_location:
			Intent intent2 = new Intent(this, Manual_Locat_Activity.class);
			startActivityForResult(intent2, 5);
			break;

		case R.id.right_now_wash:
			// A not-logged-in user gets the login screen started without a result, so this screen
			// stays open underneath.
			if (letf_user_Tel.getText().toString().length() < 6) {
				Intent i = new Intent(this, UserLoginActivity.class);
				startActivity(i);
				return;// 未登陆跳转登陆页面
			}
			
			// Uses the fields loaded in onStart, while the later-wash branch uses the values read
			// at the start of this click; both come from the same "user_message" entries.
			Intent i = new Intent(this, NowWashActivity.class);
			i.putExtra("now_name", user_name);
			i.putExtra("now_tel", user_Tel);
			i.putExtra("now_address", result_strAddr);
			i.putExtra("now_lat", location_lat);
			i.putExtra("now_lng", location_lng);
			startActivityForResult(i, 1);
			break;

		case R.id.right_later_wash:

			if (letf_user_Tel.getText().toString().length() < 6) {
				Intent later_intent = new Intent(this, UserLoginActivity.class);
				startActivity(later_intent);
				return;
			}
			// Request code 2; a RESULT_OK from it closes this screen as well.
			Intent it2 = new Intent(this, Later_Wash_Activity.class);
			it2.putExtra("now_name", share_name);
			it2.putExtra("now_tel", share_tel);
			it2.putExtra("now_address", result_strAddr);
			it2.putExtra("now_lat", location_lat);
			it2.putExtra("now_lng", location_lng);

			startActivityForResult(it2, 2);
			break;

		default:
			break;
		}

	}

	/**
	 * 初始化左侧菜单
	 */
	private void InitMenu() {
		// Builds a left menu that opens only by dragging from the screen edge and slides the
		// content aside when attached. Its views are found inside the menu layout, not in this
		// activity's own layout.
		slidingMenu = new SlidingMenu(this);
		slidingMenu.setMode(SlidingMenu.LEFT);
		// 只有屏幕边缘可以滑出菜单
		slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
		slidingMenu.setMenu(R.layout.slidingmenu_left);
		// 设置测滑菜单栏的宽度
		slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
		View slidingmenu_left = slidingMenu.getMenu();

		LinearLayout userLayout = (LinearLayout) slidingmenu_left
				.findViewById(R.id.user_Login); // 点击个人中心
		// 历史订单
		slidingmenu_left.findViewById(R.id.history_Order).setOnClickListener(
				this);
		slidingmenu_left.findViewById(R.id.rexian_dianhua_1).setOnClickListener(
				this);
		slidingmenu_left.findViewById(R.id.left_opinion_fan).setOnClickListener(
				this);
		slidingmenu_left.findViewById(R.id.price_list).setOnClickListener(this);
		userLayout.setOnClickListener(this);

		// These two labels are written by load_Login_Status and read by the login checks in
		// onClick.
		letf_user_Tel = (TextView) slidingmenu_left
				.findViewById(R.id.user_login_tel); // 个人电话
		user_Name = (TextView) slidingmenu_left
				.findViewById(R.id.user_login_status); // 登录状态

		TextView more_Choice = (TextView) slidingmenu_left
				.findViewById(R.id.main_more); // 更多

		more_Choice.setOnClickListener(this);
	}

	/**
	 * Runs after onCreate and again each time the screen returns to the foreground, so a login or
	 * logout made elsewhere is reflected here.
	 */
	@Override
	protected void onStart() {// 每次回到前台时读取当前登陆状态
		super.onStart();
		load_Login_Status();
	}

	/**
	 * 获取用户登陆状态与电话号码，下单时传递当前的电话与名字
	 */
	private void load_Login_Status() {
		// 1.是否已登陆
		SharedPreferences sharedPreference = getSharedPreferences(
				"login_status", Context.MODE_PRIVATE);
		// is_login is false if the key has never been written; only the login screen sets it to
		// true.
		is_login = sharedPreference.getBoolean("is_login", false);// 重来没有登陆过

		SharedPreferences sf2 = getSharedPreferences("user_message",
				Context.MODE_PRIVATE);
		user_Tel = sf2.getString("tel", null);
		user_name = sf2.getString("name", null);
		/* 已经登陆 */
		if (is_login) {
			// Here the phone label becomes long enough (six or more characters) to pass the checks
			// in onClick, provided a phone was stored.
			letf_user_Tel.setText(user_Tel);
			user_Name.setText(user_name);
		} else { /* 未登陆 */
			letf_user_Tel.setText(null);
			user_Name.setText("未登录");
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position maps straight into workerList because the adapter was built from the same
		// list.
		Worker worker = workerList.get(position);// 车夫

		Intent intent = new Intent(this, WorkerParticularsActivity.class);
		// putExtras copies these entries into the intent's top-level extras, so the detail screen
		// reads them with getSerializableExtra and getDoubleExtra.
		Bundle bundle = new Bundle();
		bundle.putSerializable("click_marker", worker);
		bundle.putString("now_name", user_name);
		bundle.putString("now_tel", user_Tel);
		bundle.putString("now_address", result_strAddr);
		bundle.putDouble("now_lat", location_lat);
		bundle.putDouble("now_lng", location_lng);
		intent.putExtras(bundle);
		startActivity(intent);
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed child screens leave this one open; only RESULT_OK is acted on.
		if (resultCode == RESULT_OK) {

			switch (requestCode) {
			case 1:// 现在洗车

				Intent intent1 = new Intent();
				setResult(RESULT_OK, intent1);
				finish();
				break;

			case 2:// 定时洗车

				Intent intent2 = new Intent();
				setResult(RESULT_OK, intent2);
				finish();
				break;

			// The extras are copied key for key into a new intent so the caller of this screen
			// receives the same three values.
			case 5:// 手动获取当前地址
				Bundle bundle = data.getExtras();
				double locat_lat = bundle.getDouble("locat_latitude", 0);
				double locat_lng = bundle.getDouble("locat_longitude", 0);
				String locat_address = bundle.getString("locat_address");

				Intent intent3 = new Intent();
				Bundle bundle1 = new Bundle();
				bundle1.putDouble("locat_latitude", locat_lat);
				bundle1.putDouble("locat_longitude", locat_lng);
				bundle1.putString("locat_address", locat_address);
				intent3.putExtras(bundle1);
				setResult(RESULT_OK, intent3);
				finish();
				break;

			default:
				break;
			}

		}

	}

}
