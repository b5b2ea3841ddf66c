/*
 * Shows one past wash order, passed in as a serialized HistoryOrder, and lets the user rate its
 * worker. onCreate reads the order, initView binds the widgets, and setDatasToView fills them. If
 * the order is already appraised, the read-only layout is shown and the stored review text is
 * fetched. Otherwise the editable layout is shown, the rating bar writes into the order's level,
 * and onClick submits level and text through URLPath.getUser_Fan_Kui_Path. The screen closes once
 * the submission answers or fails.
 */
package louis.WashCar.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import louis.WashCar.net.HttpUtils;
import louis.WashCar.net.URLPath;
import louis.WashCar.object.HistoryOrder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HistoryOderDetailActivity extends Activity implements
		View.OnClickListener {
	private HistoryOrder mHistoryOrder;
	private TextView detail_serial, detail_time, detail_totalmoney,
			detail_cash, detail_type, detail_address, detail_workername;
	private RatingBar detail_nearby_star;
	private LinearLayout layout_not_evaluate;// 未评价布局
	private RatingBar detail_rat;
	private EditText detail_evaluate;
	private LinearLayout layout_evaluated;// 已评价布局
	private RatingBar his_evaluated_rating;
	private TextView his_evaluated;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_historyoderdetail);
		// The order may be null when the extra is missing; setDatasToView and onClick then leave
		// everything untouched.
		mHistoryOrder = (HistoryOrder) getIntent().getSerializableExtra("order");
		initView();

	}

	private void initView() {
		detail_serial = (TextView) findViewById(R.id.his_detail_serial);
		detail_time = (TextView) findViewById(R.id.his_detail_time);
		detail_totalmoney = (TextView) findViewById(R.id.his_detail_totalmoney);
		detail_cash = (TextView) findViewById(R.id.his_detail_cash);
		detail_type = (TextView) findViewById(R.id.his_detail_type);
		detail_address = (TextView) findViewById(R.id.his_detail_address);
		detail_workername = (TextView) findViewById(R.id.his_detail_workername);
		detail_nearby_star = (RatingBar) findViewById(R.id.his_detail_nearby_star);

		// 未评价布局
		layout_not_evaluate = (LinearLayout) findViewById(R.id.layout_not_evaluate);
		detail_rat = (RatingBar) findViewById(R.id.his_detail_rat);
		detail_evaluate = (EditText) findViewById(R.id.his_detail_evaluate);
		findViewById(R.id.his_detail_submmit).setOnClickListener(this);

		// 已评价布局
		layout_evaluated = (LinearLayout) findViewById(R.id.layout_evaluated);
		his_evaluated_rating = (RatingBar) findViewById(R.id.his_evaluated_rating);
		his_evaluated = (TextView) findViewById(R.id.his_evaluated);

		// Must run after every findViewById above, because it writes into these views and attaches
		// the rating listener.
		setDatasToView();

	}

	private void setDatasToView() {
		if (mHistoryOrder != null) {
			detail_serial.setText("订单号："+mHistoryOrder.serial);
			detail_time.setText(mHistoryOrder.post_time);
			// work_item picks a fixed price and label: values 1 to 5 set the same amount as both
			// total and cash. Any other value leaves these three views with their layout text.
			if (mHistoryOrder.work_item == 1) {
				detail_totalmoney.setText("14.8");
				detail_cash.setText("14.8");
				detail_type.setText("服务项目：外部清洗   14.8元");
			} else if (mHistoryOrder.work_item == 2) {
				detail_totalmoney.setText("23.8");
				detail_cash.setText("23.8");
				detail_type.setText("服务项目：里外清洗   23.8元");
			} else if (mHistoryOrder.work_item == 3) {
				detail_totalmoney.setText("88.0");
				detail_cash.setText("88.0");
				detail_type.setText("服务项目：里外清洗+打蜡   88.0元");
			} else if (mHistoryOrder.work_item == 4) {
				detail_totalmoney.setText("198.0");
				detail_cash.setText("198.0");
				detail_type.setText("服务项目：全车精洗   198.0元");
			} else if (mHistoryOrder.work_item == 5) {
				detail_totalmoney.setText("251.0");
				detail_cash.setText("251.0");
				detail_type.setText("服务项目：全车精洗+打蜡   251.0元");
			}

			detail_address.setText("地点：" + mHistoryOrder.address);
			detail_workername.setText(mHistoryOrder.worker_name);
			// The cast to float comes before the division, so the half is kept: a worker_level of
			// 7 shows 3.5 stars.
			float fRating = (float) mHistoryOrder.worker_level / 2;
			detail_nearby_star.setRating(fRating);
			// appraise decides which of the two layouts is visible; each branch shows one and
			// hides the other.
			if (mHistoryOrder.appraise) { // 已经评价
				layout_not_evaluate.setVisibility(View.GONE);
				layout_evaluated.setVisibility(View.VISIBLE);
				his_evaluated_rating.setRating(mHistoryOrder.level);
				// The review text is not carried in the order, so it is fetched by serial. Only a
				// reply whose ID is "订单评价" is used, and the appraise field of the first data entry
				// fills the text view.
				String url =  "http://service.example:8000/getserialappraise/?serial=" + mHistoryOrder.serial;
				HttpUtils.requestNetTask(this, url, new HttpUtils.OnNetWorkResponse() {

					@Override
					public void downsuccess(String result) {
						try {
							JSONObject response = new JSONObject(result);
							String ID = response.getString("ID");
							if (ID != null && ID.equals("订单评价")) {
								JSONArray data = response.getJSONArray("data");
								JSONObject obj2 = data.getJSONObject(0);
								JSONObject obj3 = obj2.getJSONObject("fields");
								String mappraise = obj3.getString("appraise");
								if (mappraise != null) {
									his_evaluated.setText(mappraise);

								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}

					@Override
					public void downfailed(String error) {
						// A failed fetch closes the whole detail screen, not just the review text.
						finish();

					}
				});
			} else { // 未评价
				layout_not_evaluate.setVisibility(View.VISIBLE);
				layout_evaluated.setVisibility(View.GONE);
				detail_rat
						.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

							@Override
							public void onRatingChanged(RatingBar ratingBar,
									float rating, boolean fromUser) {
								detail_rat.setRating(rating);
								// The rating is truncated to an int and stored on the order, which
								// is the value onClick later submits; a 3.5-star choice is sent as
								// 3.
								mHistoryOrder.level = (int) rating;
							}
						});
			}

		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.his_detail_submmit:
			if (mHistoryOrder != null) {
				// Blocks a second submission for an order already marked as appraised.
				if (mHistoryOrder.appraise) {
					Toast.makeText(this, "你已经评价过这个洗车员", Toast.LENGTH_SHORT)
							.show();
				} else {
					String content_text = detail_evaluate.getText().toString();
					// An empty text box is replaced by a default praise sentence, so the request
					// always carries some text.
					if (content_text == null || content_text.length() == 0) {
						content_text = "这个师傅真不错，赞一个";
					}
					// Phone, serial, current level and text all travel in the one request URL
					// built by URLPath.
					String url = URLPath.getUser_Fan_Kui_Path(
							mHistoryOrder.userTel, mHistoryOrder.serial + "",
							mHistoryOrder.level, content_text);
					HttpUtils.requestNetTask(this, url, new HttpUtils.OnNetWorkResponse() {

						@Override
						public void downsuccess(String result) {
							try {
								JSONObject response = new JSONObject(result);
								String data = response.getString("data");
								// Success is recognised only by the exact data text "添加评价成功". Any
								// other reply shows the failure toast, and both branches close the
								// screen.
								if ("添加评价成功".equals(data)) {
									Toast.makeText(
											HistoryOderDetailActivity.this,
											"添加评价成功", Toast.LENGTH_SHORT)
											.show();

									finish();
								} else {
									Toast.makeText(
											HistoryOderDetailActivity.this,
											"添加评价失败", Toast.LENGTH_SHORT)
											.show();
									finish();
								}
							} catch (JSONException e) {
								// A reply that is not JSON, or that lacks data, is only logged and
								// the screen stays open.
								e.printStackTrace();
							}

						}

						@Override
						public void downfailed(String error) {
							// A network failure closes the screen without a message.
							finish();
						}
					});

				}

			}
			break;

		default:
			break;
		}
	}

}
