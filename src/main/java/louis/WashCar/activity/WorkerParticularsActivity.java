/*
 * Shows one worker's details and lets a logged-in user place a wash order with that worker. The
 * worker and the user's phone, address and coordinates arrive as intent extras. They fill the
 * labels and feed both the review request and the order request. Reviews are fetched page by page:
 * the first page starts in initView, and each tap on the list footer raises page and fetches the
 * next one into the shared EvaluateManage. The order result decides the toast, stores the returned
 * serial in "user_message", and always closes the screen.
 */
package louis.WashCar.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;

import louis.WashCar.adapter.EvaluateListAdapter;
import louis.WashCar.net.HttpUtils;
import louis.WashCar.net.URLPath;
import louis.WashCar.object.EvaluateManage;
import louis.WashCar.object.Worker;
import louis.WashCar.util.Get_Distance;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 师傅详情界面
 * 
 */


public class WorkerParticularsActivity extends Activity implements
		View.OnClickListener { 
	
	private TextView name;// 姓名
	private TextView workage;// 工龄
	private TextView item;// 项数
	private RatingBar ratbar;// 评价
	private TextView nation;// 籍贯
	private TextView dist;// 距离
	private ImageView headimg;// 头像
	private Worker worker;
	private String num_tel;
	private String my_curr_address;
	/**
	 * Read from the now_lat extra (default 0) and passed as the first coordinate to both the
	 * distance calculation and the order request.
	 */
	private double weidu_locat;
	private double jindu_locat;
	public ImageLoader imageLoader;

	private ListView listView = null;
	private View foot = null;
	EvaluateManage mEvaluateManage = null;
	EvaluateListAdapter myAdpter = null; 
	/**
	 * Page number sent with the review request; starts at 1 and is raised only by More.
	 */
	public int page = 1;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_workerparticulars);
		initView();

	};

	/**
	 * setViewData must run before getUser_Evaluate, because the review request needs the worker it
	 * loads.
	 */
	private void initView() {
		headimg = (ImageView) findViewById(R.id.worker_detail_img);
		name = (TextView) findViewById(R.id.worker_detail_name);
		item = (TextView) findViewById(R.id.worker_detail_item);
		ratbar = (RatingBar) findViewById(R.id.worker_detail_ratbai);
		dist = (TextView) findViewById(R.id.worker_detail_dist);
		workage = (TextView) findViewById(R.id.worker_detail_age);
		nation = (TextView) findViewById(R.id.worker_detail_nation);
		listView = (ListView) findViewById(R.id.list_evaluate);

		findViewById(R.id.xianzai_xiche).setOnClickListener(this);

		// Inflated once and added to the list only after the first non-empty page of reviews, so
		// the load-more tap is not available before that.
		foot = LayoutInflater.from(this).inflate(R.layout.list_foot, null);
		foot.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {  
				More(); 
			}
		});

		page = 1;
		setViewData();
		getUser_Evaluate();

	}

	private void setViewData() {
		Intent intent = getIntent();
		// The list screen stores the worker under this key in its extras; a missing worker makes
		// the next line throw.
		worker = (Worker) intent.getSerializableExtra("click_marker");
		// 设置头像
		louis.WashCar.net.ImageLoader.loadImage(this, headimg, worker.image);
		weidu_locat = intent.getDoubleExtra("now_lat", 0);
		jindu_locat = intent.getDoubleExtra("now_lng", 0);
		my_curr_address = intent.getStringExtra("now_address");
		num_tel = intent.getStringExtra("now_tel");

		name.setText(worker.name);// 名字
		item.setText("洗车：" + worker.sum_work_counts + "次");// 共洗车多少单
		// level is halved for the rating bar; a level of 7 gives 3.5 stars.
		float fRating = ((float) worker.level) / 2;
		ratbar.setRating(fRating);
		// 设置距离
		double lat2 = worker.x;
		// worker.x is used as the latitude and worker.y as the longitude, matching the order of
		// now_lat and now_lng in the call below.
		double lng2 = worker.y;
		String distance = Get_Distance.getDistance( weidu_locat, jindu_locat,lat2,lng2);
		dist.setText(distance + "公里");

		workage.setText(worker.age + "");// 年龄
		nation.setText(worker.Birthplace);// 籍贯

	}

	/**
	 * 获取员工评价
	 */
	private void getUser_Evaluate() {
		if (worker == null)
			return;
		if (worker.tel == null)
			return;

		// The worker's phone number identifies whose reviews to fetch, and page selects which
		// page.
		String pingjiaPath = "http://api.carwash.example:8000/getworkerappraise/?tel="
				+ worker.tel
				+ "&page="
				+ page;
		
		HttpUtils.requestNetTask(this, pingjiaPath, new HttpUtils.OnNetWorkResponse() {

			@Override
			public void downsuccess(String result) {
				try {
					
					JSONObject obj = new JSONObject(result);
					String id = obj.getString("ID");
					 // Any other ID, or a missing key (which throws), leaves the list as it was.
					 if ("用户评价".equals(id)) {
						if (mEvaluateManage == null) {
							mEvaluateManage = new EvaluateManage();
						}
						
						// A fresh first page drops earlier reviews; later pages keep them and hand
						// the new array to Refresh.
						if (page == 1)
							mEvaluateManage.clear();
						
						JSONArray jsonArray = obj.getJSONArray("data"); 
						mEvaluateManage.Refresh(jsonArray);

						int evaluate_size = mEvaluateManage.mEvaluateList.size();
						
						// A new adapter over the whole review list is built on every non-empty
						// response; an empty result leaves the list untouched.
						if (evaluate_size > 0 && listView != null) {
							myAdpter = new EvaluateListAdapter(
									WorkerParticularsActivity.this,
									mEvaluateManage.mEvaluateList);

							// The footer count check keeps repeated pages from adding the footer
							// more than once.
							if (foot != null && listView.getFooterViewsCount() == 0) {
								listView.addFooterView(foot);
							}

							listView.setAdapter(myAdpter);
						}

					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void downfailed(String string) {
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Login is checked before looking at which view was clicked; a user who is not logged in
		// is sent to the login screen and this screen closes.
		SharedPreferences sharedPreference = getSharedPreferences(
				"login_status", Context.MODE_PRIVATE);
		boolean is_login = sharedPreference.getBoolean("is_login", false);// 已经登陆
		if (is_login == false) {
			Intent i = new Intent(this, UserLoginActivity.class);
			startActivity(i);
			finish();
			return;// 未登陆跳转登陆页面
		}
		switch (v.getId()) {

		case R.id.xianzai_xiche: // 现在洗车
			if (worker == null)
				return;
			if (worker.tel == null)
				return;
			// Sends the user's phone, the worker's phone, the user's coordinates and the address
			// received from the list screen.
			String url = URLPath.getHand_OrderPath(num_tel, worker.tel,
					weidu_locat, jindu_locat, my_curr_address);
			HttpUtils.requestNetTask(this, url, new HttpUtils.OnNetWorkResponse() {

				@Override
				public void downsuccess(String result) {
					onPreorderResponse(result);
				}

				@Override
				public void downfailed(String string) {
					Toast.makeText(WorkerParticularsActivity.this, "提交失败", Toast.LENGTH_SHORT)
					.show();
					finish();
				}
			});

			break;

		default:
			break;
		}

	}

	/**
	 * 获取下订单的结果
	 * 
	 * @param result
	 */
	public void onPreorderResponse(String result) {
		// A null result does nothing, leaving the screen open without a toast.
		if (result != null) {
			try {
				JSONObject obj = new JSONObject(result);
				String id = obj.getString("ID");
				// Only the exact ID "下单成功" counts as success; any other value shows the failure
				// toast and closes.
				if (id == null || !id.equals("下单成功")) {
					Toast.makeText(this, "提交失败", Toast.LENGTH_SHORT).show();
					finish();
					return;
				}
				

				Toast.makeText(this, "提交成功", Toast.LENGTH_SHORT).show();
				
				// A missing or non-integer "data" throws here after the success toast was already
				// shown, so the failure toast follows and the serial is not saved.
				int curr_serial = obj.getInt("data");

				SharedPreferences settings = getSharedPreferences(
						"user_message", Context.MODE_PRIVATE);
				// Saved next to the name and phone that the login screen writes to the same
				// preferences file.
				settings.edit().putInt("curr_serial", curr_serial).commit();
				
				Intent intent = new Intent();
				setResult(RESULT_OK, intent);
				finish();

			} catch (JSONException e) {
				e.printStackTrace();
				Toast.makeText(this, "提交失败", Toast.LENGTH_SHORT).show();
				finish();
			}
		}


	}

	/**
	 * page is raised before the request, so each footer tap asks for the next page number.
	 */
	public void More() { 
		page ++;  
		getUser_Evaluate();
	}
}
