/*
 * Shows the workers on the current order. onCreate reads a request path and the user's phone from
 * the launching Intent and fetches that path through HttpUtils. The success callback turns each
 * "data" entry's "fields" object into a Worker, then hands the full list and the phone to
 * CurrentOrderListAdapter.
 */
package louis.WashCar.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import java.util.ArrayList;

import louis.WashCar.adapter.CurrentOrderListAdapter;
import louis.WashCar.net.HttpUtils;
import louis.WashCar.object.Worker;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CurrentOrderActivity extends Activity {
	private ListView listView;
	private ArrayList<Worker> datas;
	private CurrentOrderListAdapter adapter ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_currentorder);
		listView = (ListView) findViewById(R.id.curr_listview);
		datas = new ArrayList<Worker>();
		Intent intent = this.getIntent();
		String curr_Order_Detail_path = intent.getStringExtra("curr_Order_Detail_path");
		final String user_tel = intent.getStringExtra("tel");
		HttpUtils.requestNetTask(this
				,curr_Order_Detail_path,new HttpUtils.OnNetWorkResponse(){

					@Override
					public void downsuccess(String result) {
						try {
							JSONObject jsonobject = new JSONObject(result);
							JSONArray jsonarray = jsonobject.getJSONArray("data");
							for (int i = 0; i < jsonarray.length(); i++) {
								Worker worker = new Worker();
								// jsonobject is reused: it holds the whole response, then each
								// array element, then that element's fields; the loop bound was
								// already taken from jsonarray, so overwriting it does not cut the
								// loop short.
								jsonobject = jsonarray.getJSONObject(i);
								jsonobject = jsonobject.getJSONObject("fields");
								// opt lookups turn missing fields into null, 0 or false instead of
								// throwing, so a partial entry still yields a Worker.
								worker.name = jsonobject.optString("worker_name", null);
								worker.worker = jsonobject.optString("worker", null);
								worker.post_time = jsonobject.optString("post_time", null);
								worker.serial = jsonobject.optInt("serial", 0);
								worker.appraise = jsonobject.optBoolean("appraise", false);
								datas.add(worker);
							}
							// The adapter is set only after every entry has parsed, so a
							// JSONException in any entry leaves the list without an adapter.
							adapter = new CurrentOrderListAdapter(CurrentOrderActivity.this ,datas, user_tel);
							listView.setAdapter(adapter);
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}

					@Override
					public void downfailed(String error) {

					}

				}

				) ;
	}

}
